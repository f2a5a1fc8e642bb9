/*
 * Supplies every ChartMode constant as a list in declaration order. This matches the label order
 * from ChartModeLabels, so each position pairs a label with its value.
 */
package com.lorrerel.view.main.alerts;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.ChartMode;

import java.util.List;

final class ChartModeValues extends Lambda implements Function0 {
    public static final ChartModeValues INSTANCE = new ChartModeValues();

    ChartModeValues() {
        super(0);
    }

    public List<ChartMode> get() {
        return ArraysKt.toList(ChartMode.values());
    }

    @Override
    public Object invoke() {
        return get();
    }

}
