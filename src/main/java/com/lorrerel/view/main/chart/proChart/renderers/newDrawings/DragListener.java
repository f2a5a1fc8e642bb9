/*
 * Callback that receives a chart viewport plus x and y wrapped in ValueHolder<Float>, and returns
 * a boolean.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.view.main.chart.ChartViewport;

public interface DragListener {
    boolean onDrag(ChartViewport chartViewport, ValueHolder<Float> x, ValueHolder<Float> y);
}
