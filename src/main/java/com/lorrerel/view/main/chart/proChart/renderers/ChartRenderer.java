package com.lorrerel.view.main.chart.proChart.renderers;

import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartViewport;

import java.util.Map;

/**
 * A chart layer bound to one kind of chart. A scale change asks the layer for the room it needs
 * around the price axis (addAxisOffsets).
 */
public abstract class ChartRenderer<T extends ChartBase> extends BaseRenderer {

    public ChartRenderer(ChartBase chartBase) {
        super(chartBase);
    }

    @SuppressWarnings("unchecked")
    public final T getChart() {
        return (T) getChartBase();
    }

    @Override
    public boolean onScaleChanged(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets,
            Map<Double, Float> bottomOffsets, ChartViewport window) {
        super.onScaleChanged(min, max, topOffsets, bottomOffsets, window);
        return addAxisOffsets(min, max, topOffsets, bottomOffsets, window);
    }

    /**
     * Widens min/max and the offsets kept above and below prices for what this layer draws;
     * returns whether anything was added. A layer that draws nothing beside the axis adds nothing.
     */
    public boolean addAxisOffsets(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets,
            Map<Double, Float> bottomOffsets, ChartViewport window) {
        return false;
    }
}
