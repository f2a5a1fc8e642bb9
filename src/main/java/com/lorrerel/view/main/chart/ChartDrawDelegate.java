/*
 * A callback that paints into a ChartCanvasView's canvas during its onDraw.
 */
package com.lorrerel.view.main.chart;

import android.graphics.Canvas;

public interface ChartDrawDelegate {

    void draw(final ChartCanvasView view, final Canvas canvas);
}
