/*
 * Base renderer for chart indicators: it keeps a config (core), the bar cache it reads, and a list
 * of ValueSeries buffers holding one value per bar. Subclasses fill the buffers in calculateAt(i),
 * and recalculate drives that over every bar from period - 1 onward while ready is false.
 * Afterwards, resetValues adds a NaN slot for a new bar and recalculateLast recomputes the newest
 * one, both only once ready. The constructor and replaceCashItem register the renderer with its
 * cache via addIndicator.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators2;

import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorMarker2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class IndicatorRenderer {
    /**
     * Registers with the cache at once, before any subclass constructor body runs; a null cache
     * throws NullPointerException.
     */
    public IndicatorRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        this.core = core;
        this.cashItem = cashItem;
        this.buffers = new ArrayList<>();
        this.cashItem.addIndicator(this);
    }

    public String label() {
        return this.core.getIndicatorType().shortName();
    }

    public void calculateAt(int i) {
    }

    private ChartBarCache cashItem;
    private final IndicatorConfig core;
    private ArrayList<ValueSeries> buffers;
    /**
     * False during recalculate; resetValues and recalculateLast do nothing until it is true.
     */
    private boolean ready;

    public final IndicatorConfig getCore() {
        return this.core;
    }

    public final ChartBarCache getCashItem() {
        return this.cashItem;
    }

    public final void setCashItem(ChartBarCache chartBarCache) {
        this.cashItem = chartBarCache;
    }

    public final ArrayList<ValueSeries> getBuffers() {
        return this.buffers;
    }

    public final void setBuffers(ArrayList<ValueSeries> arrayList) {
        this.buffers = arrayList;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public List<Identifiable> createDrawings() {
        return new ArrayList<>();
    }

    public void replaceCashItem(ChartBarCache chartBarCache) {

        // areEqual tolerates null on either side. With the same cache nothing changes; otherwise
        // the registration moves from the old cache to the new one.
        if (!Intrinsics.areEqual(this.cashItem, chartBarCache)) {
            this.cashItem.removeIndicator(this);
            this.cashItem = chartBarCache;
            chartBarCache.addIndicator(this);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T castCore() {
        IndicatorConfig indicatorConfig = this.core;
        if (indicatorConfig == null) {
            return null;
        }
        return (T) indicatorConfig;
    }

    public final List<IndicatorLine> getFilters() {
        return getCore().getIndicatorLines();
    }

    public final List<IndicatorInterLine> getMarkers() {
        return getCore().getIndicatorInterLines();
    }

    public final List<IndicatorRange> getOverlays() {
        return getCore().getIndicatorRanges();
    }


    public final List<IndicatorMarker2> getLevels() {
        return getCore().getIndicatorMarkers();
    }

    public IndicatorRenderer recalculate() {
        this.ready = false;

        // Every buffer is replaced by a fresh one sized to the current bar count.
        int bufferCount = this.buffers.size();
        for(int j = 0; j < bufferCount; j++) {
            this.buffers.set(j, new ValueSeries(this.cashItem.getBars().size()));
        }

        // Values exist only from the first bar that completes a full period.
        if (this.core.getPeriod() - 1 < this.cashItem.getBars().size()) {
            int barCount = this.cashItem.getBars().size();
            // With period 20 over 25 bars, onStep runs 25 times and calculateAt runs for k = 19 to
            // 24. With 19 bars or fewer nothing is computed, yet ready still becomes true.
            for(int k = 0; k < barCount; k++) {

                onStep();
                if (k >= this.core.getPeriod() - 1) {
                    calculateAt(k);
                }
            }
        }
        this.ready = true;
        return this;
    }

    public void onStep() {
    }

    public void resetValues() {
        // Adds one empty NaN slot per buffer for a new bar, then lets the subclass advance its
        // state through onStep.
        if (this.ready) {
            Iterator<ValueSeries> it = this.buffers.iterator();
            while (it.hasNext()) {
                ((ValueSeries) it.next()).append(Double.NaN);
            }
            onStep();
        }
    }

    public final void recalculateLast() {
        int last = this.cashItem.getBars().size() - 1;
        // Only the newest bar is recomputed, so 25 bars with period 20 gives index 24. An empty
        // cache gives last = -1 and is skipped.
        if (this.ready && last >= 0 && last >= this.core.getPeriod() - 1) {
            calculateAt(last);
        }
    }

    public void refresh() {
        recalculate();
    }

    /** Rebuilds every value after the cache reloaded its bars (ChartBarCache.refreshIndicators). */
    public void reset() {
        refresh();
    }

    /** Recomputes the newest bar after a quote changed it (ChartBarCache.redrawIndicators). */
    public final void redraw() {
        recalculateLast();
    }
}
