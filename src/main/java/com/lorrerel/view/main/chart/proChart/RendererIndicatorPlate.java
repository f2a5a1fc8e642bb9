/*
 * Adapts the base plate to an indicator module taken from a renderer: the plate items are the
 * module's filters first, then two per marker, its upper line and then its lower line. Each
 * override maps a plate index the same way: an index below the filter count is a filter; otherwise
 * the index minus that count is split into marker number local/2 and side local%2. Example: 3
 * filters and 2 markers give 7 items, and index 5 gives local 2, marker 1, upper side. The
 * renderer is held weakly, while the module is held directly.
 */
package com.lorrerel.view.main.chart.proChart;

import android.content.Context;

import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.model.ChartSettings;
import com.lorrerel.view.main.chart.proChart.model.ScaleMode;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;

import java.lang.ref.WeakReference;

public final class RendererIndicatorPlate extends IndicatorPlate {

    private final WeakReference<IndicatorRenderer> rendererRef;
    private final com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer dataSource;

    public RendererIndicatorPlate(Context context, IndicatorRenderer _renderer) {
        super(context);
        rendererRef = new WeakReference<>(_renderer);
        dataSource = _renderer.getIndicatorModule();
        // The label and width arrays are sized only now, after dataSource is assigned, because
        // getItemCount reads it.
        super.resetBuffers();
    }

    @Override
    public int getValueOffset(int plateIndex) {
        if (dataSource.getFilters().size() > plateIndex) {
            return dataSource.getFilters().get(plateIndex).getTimeShift();
        }
        // Both lines of a marker share that marker's time shift.
        int interLineNumber = (plateIndex - dataSource.getFilters().size()) / 2;
        return dataSource.getMarkers().get(interLineNumber).getTimeShift();
    }

    @Override
    public String formatValue(int windowIndex, int plateIndex, ChartSettings settings) {
        if (windowIndex == -1) {
            return "---";
        }

        int offset = getValueOffset(plateIndex);
        // Values are read shifted back by the item's time shift; for example, windowIndex 100 with
        // a shift of 3 reads index 97.
        int index = windowIndex - offset;
        ValueSeries buffer;
        if (dataSource.getFilters().size() > plateIndex) {
            buffer = dataSource.getBuffers().get(dataSource.getFilters().get(plateIndex).getDataSourceIndex());
        } else {
            int localIndex = plateIndex - dataSource.getFilters().size();
            int interLineIndex = localIndex / 2;
            int interLineSide = localIndex % 2;
            IndicatorInterLine interLine = dataSource.getMarkers().get(interLineIndex);
            if (interLineSide == 0) {
                buffer = dataSource.getBuffers().get(interLine.getDataSourceUpperIndex());
            } else {
                buffer = dataSource.getBuffers().get(interLine.getDataSourceLowerIndex());
            }
        }
        double valueStr = buffer.valueAt(index);
        // Positive or negative Double.MAX_VALUE and NaN are shown as dashes instead of being
        // formatted.
        if (valueStr == Double.MAX_VALUE
                || valueStr == -1.7976931348623157E308
                || Double.isNaN(valueStr)) {
            return "---";
        }

        ScaleMode scale;
        if (settings != null) {
            IndicatorRenderer renderer = rendererRef != null ? rendererRef.get() : null;
            // The settings' scale mode applies only while the renderer is still reachable and
            // reports zero windows; in every other case values are formatted as absolute.
            boolean isSubscribed = renderer != null && renderer.getWindowCount() == 0;
            scale = isSubscribed ? settings.getScaleMode() : ScaleMode.ABSOLUTE;
        } else {
            scale = ScaleMode.ABSOLUTE;
        }

        int digits;
        if (scale == ScaleMode.RELATIVE) {
            digits = 2;
        } else {
            // With tick-size rounding, the symbol formats the price; if the renderer, chart or
            // symbol is gone, or formatting returns null, the label is empty.
            if (dataSource.getCore().isRoundToTickSize()) {
                IndicatorRenderer renderer = rendererRef != null ? rendererRef.get() : null;
                ProChart chart = renderer != null ? renderer.getChart() : null;
                SymbolInfo symbol = chart != null ? chart.getSymbol() : null;
                String formatted = symbol != null
                        ? symbol.formatPriceWithType(valueStr)
                        : null;
                return formatted != null ? formatted : "";
            }

            digits = dataSource.getCore().getPrecision();
        }

        return NumberFormatter.formatNumber(valueStr, digits, null, 2, null);
    }

    @Override
    public int getItemColor(int plateIndex) {
        IndicatorPen2 pen;
        if (dataSource.getFilters().size() > plateIndex) {
            pen = dataSource.getFilters().get(plateIndex).getPen();
        } else {
            // each inter line takes two plate items: upper and lower
            int number = plateIndex - dataSource.getFilters().size();
            int interLineNumber = number / 2;
            int even = number % 2;
            IndicatorInterLine interLine = dataSource.getMarkers().get(interLineNumber);
            pen = even == 0 ? interLine.getUpperPen() : interLine.getLowerPen();
        }
        return pen.getColor();
    }

    @Override
    public String getTitle() {
        return dataSource.label();
    }

    @Override
    public int getItemCount() {
        return dataSource.getFilters().size() + dataSource.getMarkers().size() * 2;
    }

    @Override
    public WeakReference<ChartBarCache> getCache() {
        // Wraps the module's cache item in a new weak reference on each call.
        return AnyExtensionKt.weakReference(dataSource.getCashItem());
    }

    public final WeakReference<IndicatorRenderer> getRendererRef() {
        return rendererRef;
    }
}
