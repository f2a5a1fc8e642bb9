/*
 * Draws the drawing that is being created and feeds touches on it to the DrawingController. draw
 * paints only on the window the controller is attached to, and rebuilds its view from the
 * controller's settings when needed. hitTest also attaches the controller to the current viewport
 * as a side effect. handleTouch drops tiny moves, lets a snap listener adjust the point, and
 * passes it with the preview view to the controller's onTouch.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import androidx.core.graphics.withSave
import com.lorrerel.core.model.ValueHolder
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DragListener
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingController
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.SelectionState
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import java.lang.ref.WeakReference
import kotlin.math.abs

class ToolPreviewRenderer(chartBase: ChartBase,private val strategy : DrawingController) :
    BaseRenderer(chartBase) {
    private var snapListener: DragListener? = null
    /**
     * View rebuilt from strategy.settings in draw; it stays null until the first draw that has
     * settings.
     */
    private var activeTool: ToolView? = null
    private var chartWindowRef: WeakReference<ChartViewport>? = null
    private var isDragging = false
    /**
     * Manhattan distance in pixels at or below which a repeated touch is dropped for drawings that
     * do not have exactly one point.
     */
    private val touchSlop = 2f
    /**
     * Position of the last touch accepted by handleTouch; it starts at (0,0).
     */
    private val lastTouch = PointF()

    override fun draw(
        layer: ChartCanvasView,
        canvas: Canvas,
        window: ChartViewport?,
        windowManager: ChartWindowManager?,
    ) {
        val currentWindow = window ?: return
        // Windows other than the controller's draw nothing.
        if (currentWindow != strategy.chart) return
        strategy.settings?.let { settings ->
            if ((activeTool?.core != settings) || (activeTool?.screenPoints?.size() ?: 0) < (activeTool?.core?.visiblePointCount ?: 0)) {
                val context = chartBase.context
                activeTool = ToolView.createToolView(context, settings).also {
                    it.initResources(context)
                    it.currentSelection?.currentState = SelectionState.SELECTED
                }
            }
        }
        val clipRect = currentWindow.plotRect
        canvas.withSave {
            clipRect(clipRect)
            // Updating and painting the view both happen under the controller's lock.
            synchronized(strategy) {
                activeTool?.updateScreenPoints(currentWindow)
                // Nothing is painted while the first screen point is at or beyond ±Float.MAX_VALUE
                // on either axis.
                activeTool?.let { tool ->
                    if (tool.screenPoints.getPoint(0).getValue(0) >= Float.MAX_VALUE ||
                        tool.screenPoints.getPoint(0).getValue(1) >= Float.MAX_VALUE ||
                        tool.screenPoints.getPoint(0).getValue(0) <= -Float.MAX_VALUE ||
                        tool.screenPoints.getPoint(0).getValue(1) <= -Float.MAX_VALUE
                    ) return@let
                    tool.draw(canvas, currentWindow)
                }
            }
        }
    }

    fun setChartWindow(window: WeakReference<ChartViewport>?) {
        chartWindowRef = window
    }

    /**
     * Accepts a point when a viewport is set, a drawing is being created and the point lies in the
     * plot rect; a point at (0,0) skips the rect test. On success it also attaches the controller
     * to this viewport.
     */
    fun hitTest(mouseLocation: PointF): Boolean {
        val window = chartWindowRef?.get() ?: return false
        if (strategy.settings == null) {
            return false
        }
        if (mouseLocation != PointF(0f,0f) && !window.plotRect.contains(mouseLocation.x, mouseLocation.y)) {
            return false
        }
        if (strategy.chart != window) {
            strategy.attach(window)
        }
        return true
    }

    fun handleTouch(event: MotionEvent): Boolean {
        val chart = this.chartBase as? ProChart ?: return false
        var targetWindow = chart.mainWindow ?: return false
        val location = PointF(event.x, event.y)
        if (!hitTest(location)){
            return false
        }
        // The main window is kept when no window is found at the point.
        chart.windowContainer?.findWindowAt(location)?.let { targetWindow = it }
        val settings = strategy.settings ?: return false
        // Example of the slop check: with the last accepted touch at (100,100), a touch at
        // (101,100.5) gives a distance of 1.5. That is at or below touchSlop, so the touch is
        // dropped and lastTouch stays unchanged.
        val distance = abs(location.x - lastTouch.x) + abs(location.y - lastTouch.y)
        if (settings.pointCount != 1 && distance <= touchSlop) return false
        lastTouch.set(location.x, location.y)
        var x = ValueHolder(location.x)
        var y = ValueHolder(location.y)
        // The snap listener, if set, may rewrite x and y through the holders before they are
        // copied back into location.
        snapListener?.onDrag(targetWindow, x, y)
        location.x = x.value.toFloat()
        location.y = y.value.toFloat()
        return strategy.onTouch(activeTool,location,isDragging)
    }
}
