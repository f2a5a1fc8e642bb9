/*
 * Returns null on every call; the chart type row passes it to ChoiceItem2 right after the current
 * value supplier.
 */
package com.lorrerel.view.main.optionmaster.columns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartTypeNullTextSupplier extends Lambda implements Function0 {
    public static final ChartTypeNullTextSupplier INSTANCE = new ChartTypeNullTextSupplier();

    ChartTypeNullTextSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return null;
    }
}
