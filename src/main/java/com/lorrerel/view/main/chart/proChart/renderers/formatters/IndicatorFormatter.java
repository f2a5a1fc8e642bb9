/*
 * Formats indicator values with the precision the indicator has at call time. The indicator is
 * read through a weak reference so the formatter does not keep it alive; roundToTick returns
 * values unchanged.
 */
package com.lorrerel.view.main.chart.proChart.renderers.formatters;

import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Locale;

public final class IndicatorFormatter implements ValueFormatter {

    private WeakReference<IndicatorConfig> indicatorRef;

    public IndicatorFormatter(IndicatorConfig indicator) {
        this.indicatorRef = new WeakReference<>(indicator);
    }


    @Override
    public String format(double value) {
        Locale locale = Locale.getDefault();
        StringBuilder builder = new StringBuilder().append("%,.");
        IndicatorConfig indicatorConfig = this.indicatorRef.get();
        // The precision is read on every call, so a changed precision takes effect at once. Once
        // the indicator is collected, 5 decimals are used, so 0.1234567 gives "0.12346".
        String format = String.format(locale, builder.append(indicatorConfig != null ? indicatorConfig.getPrecision() : 5).append('f').toString(), Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        return format;
    }

    @Override
    public double roundToTick(double value) {
        return ValueFormatter.Defaults.identity(IndicatorFormatter.this, value);
    }
}
