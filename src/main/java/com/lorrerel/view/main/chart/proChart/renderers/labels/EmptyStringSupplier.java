package com.lorrerel.view.main.chart.proChart.renderers.labels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default text supplier; always yields an empty string, so the label starts blank.
 */
final class EmptyStringSupplier extends Lambda implements Function0 {
    public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

    EmptyStringSupplier() {
        super(0);
    }

    public final String provideEmpty() {
        return "";
    }

    @Override
    public Object invoke() {
        return provideEmpty();
    }
}
