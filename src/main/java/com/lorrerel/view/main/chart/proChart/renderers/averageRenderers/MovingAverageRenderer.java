/*
 * Base class for the average renderers. It holds the price series that subclasses read, the output
 * buffer they write, and the recalculation loop that drives their calculateAt. The constructor,
 * replaceCashItem and refresh each rebuild the price series from the bar cache and the config's
 * price type, and fall back to close when castCore yields null or the price type is null.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.PriceSeries;
import com.lorrerel.view.main.chart.proChart.series.Series;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.MovingAverageBase;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;

public class MovingAverageRenderer extends IndicatorRenderer {
    public MovingAverageRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        
        MovingAverageBase ma = (MovingAverageBase) castCore();

        PriceSource ps = ma == null ? null : ma.getPriceType();
        if (ps == null) {
            ps = PriceSource.close;
        }
        priceSeries = new PriceSeries(cashItem, ps);
        lastIndex = (core.getPeriod() - 1);
        // The single output buffer starts sized to the bar count; recalculate later replaces it
        // with one sized to the price series.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
    }

    private int lastIndex;

    // Index of this renderer's output buffer
    private int seriesIndex;

    private Series priceSeries;

    public final Series getPriceSeries() {
        return priceSeries;
    }

    /**
     * Replaces the price series only until replaceCashItem or refresh rebuilds it from the config.
     */
    public final void setCashItem(Series priceSeries) {
        this.priceSeries = priceSeries;
    }

    /**
     * seriesIndex is never assigned, so this returns 0, the buffer added by the constructor.
     */
    public final int getSeriesIndex() {
        return this.seriesIndex;
    }
    
    @Override
    public void replaceCashItem(ChartBarCache cashItem) {

        
        super.replaceCashItem(cashItem);
        MovingAverageBase ma = (MovingAverageBase) castCore();

        PriceSource ps = ma == null ? null : ma.getPriceType();
        if (ps == null) {
            ps = PriceSource.close;
        }
        priceSeries = new PriceSeries(cashItem, ps); 
    }

    @Override
    public IndicatorRenderer recalculate() {
        setReady(false);
        // Every buffer is swapped for a fresh one of the price series' length, so no stale values
        // survive a period change.
        for(int i = 0 , n = getBuffers().size(); i < n; i++){
            getBuffers().set(i,new ValueSeries(this.priceSeries.size()));
        }
        
        // With fewer bars than the period nothing is computed: period 20 with 15 bars leaves the
        // buffers fresh.
        if(getCore().getPeriod() - 1 < this.priceSeries.size()) {
            for (int i = getCore().getPeriod() - 1, n = this.priceSeries.size(); i < n; ++i) {
                calculateAt(i);
            }
        }

        setReady(true);
        return this;
    }
    @Override
    public void refresh() {
        // The price series is rebuilt after super.refresh, so a price type just stored by a
        // handler is picked up.
        super.refresh();
        MovingAverageBase ma = (MovingAverageBase) castCore();
        ChartBarCache cashItem = getCashItem();
        PriceSource ps = ma == null ? null : ma.getPriceType();
        if (ps == null) {
            ps = PriceSource.close;
        }
        this.priceSeries = new PriceSeries(cashItem, ps);
    }
}
