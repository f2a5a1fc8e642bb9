/*
 * Callback that buildTotalNetPlPercent hands to NumberFormatter.formatNumber; each invocation
 * writes colors.signOf of the received number into the total net P/L percent row's SingleKeyItem,
 * reading colors through the PositionFormatter it holds.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.core.model.SingleKeyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Colors the item by the sign of the formatted value. */
final class TotalNetPlPercentColorBinder extends Lambda implements Function1 {
    final SingleKeyItem summaryData;
    final PositionFormatter formatter;

    TotalNetPlPercentColorBinder(SingleKeyItem summaryData, PositionFormatter formatter) {
        super(1);
        this.summaryData = summaryData;
        this.formatter = formatter;
    }

    public final void applyColor(double value) {
        this.summaryData.setColorValue(this.formatter.colors.signOf(value));
    }

    /**
     * The argument is cast to Number, so a null or non-numeric argument throws instead of coloring
     * the row.
     */
    @Override
    public Object invoke(Object obj) {
        applyColor(((Number) obj).doubleValue());
        return Unit.INSTANCE;
    }
}
