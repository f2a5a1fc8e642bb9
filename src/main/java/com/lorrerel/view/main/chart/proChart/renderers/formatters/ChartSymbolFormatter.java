/*
 * Formats and rounds prices using the symbol of a chart held by weak reference, so the formatter
 * does not keep the chart alive.
 */
package com.lorrerel.view.main.chart.proChart.renderers.formatters;

import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.view.main.chart.ChartBase;

import java.lang.ref.WeakReference;

public final class ChartSymbolFormatter implements ValueFormatter {

    private final WeakReference<ChartBase> chartRef;

    public ChartSymbolFormatter(ChartBase chart) {
        this.chartRef = new WeakReference<>(chart);
    }

    @Override
    public String format(double value) {
        // Returns an empty string when the chart has been collected, has no symbol, or formatting
        // gives null.
        ChartBase chartBase = chartRef.get();
        if (chartBase != null) {
            SymbolInfo symbol = chartBase.getSymbol();
            if (symbol != null) {
                String formatPriceWithType$default = symbol.formatPriceWithType(value, false, true);
                if (formatPriceWithType$default != null) {
                    return formatPriceWithType$default;
                }
            }
        }
        return "";
    }

    @Override
    public double roundToTick(double value) {
        ChartBase chartBase = chartRef.get();
        if (chartBase != null) {
            SymbolInfo symbol = chartBase.getSymbol();
            if (symbol != null) {
                // Values below the default tick size, negatives included, become one tick: with
                // tick 0.25, both 0.1 and -3 give 0.25. Larger values go to roundNearestToStep
                // with the tick size as the step.
                return value < symbol.getDefaultTickGroup().getTickSize() ? symbol.getDefaultTickGroup().getTickSize() : NumberUtils.roundNearestToStep(value, symbol.getDefaultTickGroup().getTickSize());
            }
        }
        // With no chart or no symbol, the value passes through unchanged.
        return value;
    }
}
