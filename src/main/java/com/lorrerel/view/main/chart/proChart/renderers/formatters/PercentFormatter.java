/*
 * Formats a value like DecimalFormatter, with fixed decimals and locale grouping, and appends a
 * percent sign.
 */
package com.lorrerel.view.main.chart.proChart.renderers.formatters;

import java.util.Arrays;
import java.util.Locale;

public final class PercentFormatter implements ValueFormatter {

    private final int digits;

    public PercentFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String format(double value) {
        Locale locale = Locale.getDefault();
        String format = String.format(locale, "%,." + this.digits + 'f', Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        // The value is not scaled: 12.5 with digits 1 gives "12.5%", not "1250.0%".
        return format + "%";
    }

    @Override
    public double roundToTick(double value) {
        return ValueFormatter.Defaults.identity(PercentFormatter.this, value);
    }
}
