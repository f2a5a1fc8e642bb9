/*
 * Adds to DataCacheTool a fill flag that starts true and is only read and written through getFill
 * and setFill.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache;

public class FillableDataCacheTool extends DataCacheTool {
    private boolean fill = true;

    public FillableDataCacheTool(EDrawing toolType, int pointsLevel) {
        super(toolType, pointsLevel);
    }

    public final boolean getFill() {
        return fill;
    }

    public final void setFill(boolean value) {
        fill = value;
    }
}
