/*
 * Declares an empty abstract base that groups the rectangle and triangle tools under Drawing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon;

import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public abstract class ShapeDrawing extends Drawing {
}
