package com.lorrerel.investing.ui.pieChart;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;

import com.lorrerel.investing.customView.pieSectorDiagram.PieSector;

/**
 * No-op press handler used by the no-argument PieSectorAdapter constructor. It always returns
 * Unit.
 */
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
