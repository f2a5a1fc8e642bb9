package com.lorrerel.view.main.chart.proChart.renderers.labels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default enabled supplier; always yields true, so the editor opens editable.
 */
final class TrueSupplier extends Lambda implements Function0 {
    public static final TrueSupplier INSTANCE = new TrueSupplier();

    TrueSupplier() {
        super(0);
    }

    public final Boolean provideTrue() {
        return true;
    }

    @Override
    public Object invoke() {
        return provideTrue();
    }
}
