/*
 * Contract for a controller that is attached to a chart viewport and returns it through getChart.
 * It also exposes a Drawing through getSettings, takes touch points from a ToolView with a
 * finished flag, and has its drawing type set from outside.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import android.graphics.PointF;

import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView;

public interface DrawingController {
    void attach(ChartViewport chartViewport);

    ChartViewport getChart();

    Drawing getSettings();

    boolean onTouch(ToolView toolView, PointF pointF, boolean finished);

    void setDrawingType(DrawingType drawingType);
}
