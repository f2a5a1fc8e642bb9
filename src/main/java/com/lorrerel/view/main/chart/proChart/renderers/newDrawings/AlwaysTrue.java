/*
 * Stateless function object whose shared INSTANCE yields true on every invoke; DrawingNumberMinMax
 * uses it as the isActive default when mask bit 128 is set.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Default isActive supplier that always reports true. */
final class AlwaysTrue extends Lambda implements Function0 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    AlwaysTrue() {
        super(0);
    }

    public final Boolean getResult() {
        return true;
    }

    @Override
    public Object invoke() {
        return getResult();
    }
}
