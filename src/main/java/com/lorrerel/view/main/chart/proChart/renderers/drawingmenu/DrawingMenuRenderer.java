/*
 * Declares a drawing-menu renderer: enabled and open state come as suppliers read on demand, and
 * drawMenu paints onto a canvas from a viewport, a cursor and three flags, returning a RectF.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.view.main.chart.ChartViewport;

import kotlin.jvm.functions.Function0;

public interface DrawingMenuRenderer {
	Function0<Boolean> isMenuEnabled();

	Function0<Boolean> isMenuOpen();

	boolean isTouchable();

	RectF getMenuBounds();

	RectF drawMenu(Canvas canvas, ChartViewport viewport, PointF cursor, boolean isOpen, boolean isAllowed, boolean canDraw);
}
