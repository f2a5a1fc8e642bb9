/*
 * Formats a value with a fixed number of decimals and the default locale's grouping separator;
 * roundToTick returns values unchanged.
 */
package com.lorrerel.view.main.chart.proChart.renderers.formatters;

import java.util.Arrays;
import java.util.Locale;

public final class DecimalFormatter implements ValueFormatter {

    private final int digits;

    public DecimalFormatter(int digits) {
        this.digits = digits;
    }

    @Override
    public String format(double value) {
        Locale locale = Locale.getDefault();
        // For digits 2 the pattern is "%,.2f", so 1234.567 gives "1,234.57" in an English locale.
        String format = String.format(locale, "%,." + this.digits + 'f', Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        return format;
    }

    @Override
    public double roundToTick(double value) {
        return ValueFormatter.Defaults.identity(DecimalFormatter.this, value);
    }
}
