/*
 * Formats option chart prices with a precision chosen from the value by precisionFor(price, 2, 4).
 * roundToTick passes values through the interface's identity default.
 */
package com.lorrerel.view.main.chart.optionChart;

import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ValueFormatter;

public final class PriceFormatter implements ValueFormatter {
    @Override
    public String format(double price) {
        int precision = StringUnescaper.Precision.precisionFor(price, 2, 4);
        return NumberFormatter.formatNumber(price, precision, null, null, 6, null);
    }

    @Override
    public double roundToTick(double value) {
        return ValueFormatter.Defaults.identity(this, value);
    }
}
