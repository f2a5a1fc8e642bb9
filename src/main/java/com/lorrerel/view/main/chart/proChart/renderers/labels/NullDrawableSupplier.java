package com.lorrerel.view.main.chart.proChart.renderers.labels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared supplier that always yields null, meaning there is no icon to draw.
 */
final class NullDrawableSupplier extends Lambda implements Function0 {
    public static final NullDrawableSupplier INSTANCE = new NullDrawableSupplier();

    NullDrawableSupplier() {
        super(0);
    }

    public final Void provideNull() {
        return null;
    }

    @Override
    public Object invoke() {
        return provideNull();
    }
}
