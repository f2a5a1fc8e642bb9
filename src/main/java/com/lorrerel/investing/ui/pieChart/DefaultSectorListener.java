/*
 * A sector press handler that does nothing: invoke() casts its argument to PieSector, ignores it
 * and returns Unit. The no-argument constructor of PieSectorAdapter uses INSTANCE, so clicks are
 * then ignored.
 */
package com.lorrerel.investing.ui.pieChart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.customView.pieSectorDiagram.PieSector;

final class DefaultSectorListener extends Lambda implements Function1 {
    public static final DefaultSectorListener INSTANCE = new DefaultSectorListener();

    DefaultSectorListener() {
        super(1);
    }

    public final void onPress(PieSector it) {
    }

    @Override
    public Object invoke(Object sector) {
        onPress((PieSector) sector);
        return Unit.INSTANCE;
    }
}
