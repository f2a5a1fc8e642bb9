/*
 * Keeps the chart's drawing views, draws the ones whose symbol matches the current instrument, and
 * turns touches into selecting, dragging, adding and removing drawings. A touch-down goes through
 * onTouchDown, which sends it to the preview renderer when the point falls on the drawing being
 * created, and otherwise to selectToolAt. onTouchEvent then grabs an unlocked drawing on
 * ACTION_DOWN, drags it on ACTION_MOVE and releases it on ACTION_UP. Selection is kept by the tool
 * selector callback, while the drawing being dragged is kept in selectedTool, so the two are
 * tracked apart. Dragging and touch handling need setChartWindow to have supplied a live viewport
 * first.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.view.main.chart.proChart.model.ScaleMode
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.graphics.withSave
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.DoubleHolder
import com.lorrerel.utils.VibrateType
import com.lorrerel.utils.extension.performHapticFeedback
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.hittest.UpdateListener
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.ToolSelector
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.SelectionState
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import java.lang.ref.WeakReference

class DrawingToolsRenderer(chartBase: ChartBase, private val previewRenderer: ToolPreviewRenderer?, private val toolCallback: ToolSelector?) : BaseRenderer(chartBase), UpdateListener {
    companion object
    /**
     * Holds drawings of every symbol; filtering by instrument happens when drawing, hit-testing
     * and scaling.
     */
    val tools: MutableList<ToolView> = mutableListOf()
    /**
     * Drawing grabbed for dragging: set by onTouchEvent on ACTION_DOWN and cleared by
     * endActiveMove. It is not the same as the selector's selected tool.
     */
    private var selectedTool: ToolView? = null

    /** The chart's symbol changed: only that symbol's tools show from now on. */
    override fun onUpdate(symbolId: SymbolID) {
        instrument = symbolId
    }
    /**
     * Held weakly, so touch and drag code returns early once the viewport is gone or before
     * setChartWindow runs.
     */
    private var chartWindowRef: WeakReference<ChartViewport>? = null
    var instrument: SymbolID? = null
        set(value) {
            field = value
            // Any assignment, even of the same symbol or null, drops the selector's selection.
            clearSelectedTool()
        }
    val chart : ProChart = chartBase as ProChart
    /**
     * Never changed here, so drags always pass the main series to processNewPosition.
     */
    private var snapToMainSeries = true

    /**
     * A drawing with a null symbol shows only while instrument is also null.
     */
    private fun getVisibleTools() = tools.filter { !isForeignTool(it) }

    private fun drawTools(canvas: Canvas, window: ChartViewport) {
        val tools = getVisibleTools()
        tools.forEach {
            // Screen points are recomputed from the current viewport on every frame, before
            // drawing.
            it.updateScreenPoints(window)
            it.draw(canvas, window)
        }
    }

    private fun notifyToolCreated(tool : ToolView){
        toolCallback?.selectExclusive(tool)
    }

    fun isForeignTool(tool: ToolView) = tool.core.symbolId != instrument

    fun clearSelectedTool() {
        toolCallback?.selectedTool = null
    }

    /**
     * Ends the grab started on ACTION_DOWN. It returns true only when the drawing had actually
     * started moving, and it deactivates the drawing either way.
     */
    fun endActiveMove(): Boolean {
        val wasActuallyMoving = selectedTool?.currentMovement?.isMovingRightNow == true

        // Если был реальный сдвиг — завершаем обработку движения
        if (wasActuallyMoving) {
            selectedTool?.processMoveFinish()
        }

        // Всегда сбрасываем состояние активации
        selectedTool?.processDeactivate()
        selectedTool = null

        return wasActuallyMoving
    }

    /**
     * Moves the grabbed drawing to the screen point (x, y). The drag starts only once
     * checkMinDistanceForStartMoving accepts the distance. A drawing without a current movement is
     * never moved.
     */
    fun moveActiveTool(x: Float, y: Float) {
        val tool = selectedTool ?: return
        val window = chartWindowRef?.get() ?: return
        val movement = tool.currentMovement

        if (movement != null && !movement.isMovingRightNow) {
            if (tool.checkMinDistanceForStartMoving(x, y)) {
                tool.processMoveStart(x, y)
            }
        }

        if (movement?.isMovingRightNow == true) {
            val targetSeries = if (snapToMainSeries) chart.mainSeries as? ChartSeriesData else null
            tool.processNewPosition(window, x, y, targetSeries)
            chart.reloadHistory()
        }
    }

    override fun onTouchDown(event: MotionEvent): Boolean {
        val rawLocation = PointF(event.x, event.y)
        val window = chartWindowRef?.get()

        // Быстрая проверка на границы рабочей области
        window?.contentRect?.let { if (!it.contains(rawLocation.x, rawLocation.y)) return false }

        // Поиск окна, которое отвечает за текущую точку касания
        val currentWindow = chart.windowContainer?.findWindowAt(rawLocation) ?: return false

        // A point on the preview goes to the preview renderer, and the call returns false when
        // there is none.
        return if (isLocationOnPreview(currentWindow, rawLocation)) {
            previewRenderer?.handleTouch(event) ?: false
        } else {
            selectToolAt(event, currentWindow.plotRect,chartBase)
        }
    }

    override fun onTouchMove(event: MotionEvent): Boolean = onTouchEvent(event)

    /**
     * Reports the value range of the current instrument's drawings for autoscaling. min and max
     * start at opposite extremes, so with no matching drawing min stays Double.MAX_VALUE and max
     * stays -Double.MAX_VALUE. Each point's second value is first mapped through the percent or
     * log scale when that mode is set. For example, points 10 and 20 on a plain scale give min 10
     * and max 20.
     */
    override fun onScaleChanged(min: DoubleHolder, max: DoubleHolder, topOffsets: MutableMap<Double, Float>, bottomOffsets: MutableMap<Double, Float>, window: ChartViewport): Boolean {
        min.value = Double.MAX_VALUE
        max.value = -Double.MAX_VALUE
        tools.forEach { tool->
            if (tool.core.symbolId == instrument){
                val settings = chart.cashItemSeriesSettings
                val scale = when (settings.scaleMode) {
                    ScaleMode.RELATIVE -> settings.percentScale
                    ScaleMode.LOG -> settings.logScale
                    else -> null
                }
                tool.core.points.points.forEach { point ->
                    var value = point.getValue(1)
                    scale?.let { s -> value = s.forward(value) }
                    if (value > max.value) max.value = value
                    if (value < min.value) min.value = value
                    // Offsets are keyed by the scaled value, so when two points share a value the
                    // last one visited wins.
                    topOffsets[value] = tool.topOffset()
                    bottomOffsets[value] = tool.bottomOffset()
                }
            }
        }
        return true
    }

    override fun draw(layer: ChartCanvasView, canvas: Canvas, window: ChartViewport?, windowManager: ChartWindowManager?) {
        val currentWindow = window ?: return
        val clipRect = currentWindow.plotRect

        // withSave restores the canvas afterwards, so the plot-rect clip does not carry over to
        // later drawing.
        canvas.withSave {
            clipRect(clipRect)
            drawTools(canvas, currentWindow)
        }
    }

    fun setChartWindow(window: WeakReference<ChartViewport>?) {
        chartWindowRef = window
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val window = chartWindowRef?.get() ?: return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            var lockedToolHit = false
            // Locked drawings are never grabbed. The first unlocked drawing that accepts
            // activation is taken, and the loop stops there.
            for (tool in getVisibleTools()) {
                if (tool.core.isLocked) {
                    if (!lockedToolHit && tool.canBeActivatedIfNoLocked(event.x, event.y, window.plotRect)) {
                        lockedToolHit = true
                    }
                    continue
                }
                if (tool.processActivate(chartWindowRef?.get(), event.x, event.y, window.plotRect)) {
                    selectedTool = tool
                    chartBase.performHapticFeedback(VibrateType.VIBRATE_LONG_PRESS)
                    return true
                }
            }
            return false
        }
        if (event.action == MotionEvent.ACTION_MOVE){
            if (selectedTool != null) {
                moveActiveTool(event.x,event.y)
                return true
            }
            return false
        }
        if (event.action == MotionEvent.ACTION_UP){
            if (selectedTool != null) {
                endActiveMove()
                return true
            }
            return false
        }
        // Other actions are not consumed.
        return false
    }

    /**
     * Only the first drawing hit is handled. A tap on an unselected drawing selects it
     * exclusively. A tap on an already selected one goes to the selector's selected drawing; if
     * that returns false, the tapped drawing's selection is cleared and its move is finished.
     * activeTool stays null unless a new selection was made.
     */
    fun selectToolAt(event: MotionEvent, screenRect: RectF, chartBase: ChartBase): Boolean {
        var activeTool: ToolView? = null

        for (tool in getVisibleTools()) {
            if (tool.isSelectCheck(event.x, event.y, screenRect)) {
                val currentState = tool.currentSelection?.currentState

                if (currentState != SelectionState.SELECTED) {
                    tool.currentSelection?.currentState = SelectionState.SELECTED
                    activeTool = tool
                    toolCallback?.selectExclusive(tool)
                } else {
                    val selectedTool = toolCallback?.selectedTool
                    if (toolCallback != null && selectedTool?.processSingleTap(event, chartBase) == false) {
                        tool.currentSelection?.clearSelection()
                        tool.processMoveFinish()
                    }
                }
                break
            }
        }

        val isClearedExcept = toolCallback?.clearSelectionExcept(activeTool) == true
        // True when some drawing is still selected or when clearing reported true.
        return toolCallback?.selectedTool != null || isClearedExcept
    }

    /**
     * Only the preview renderer's hitTest decides; the window is checked for null and nothing
     * more.
     */
    fun isLocationOnPreview(window: ChartViewport?, location: PointF) : Boolean {
        if (window == null) return false
        return previewRenderer?.hitTest(location) ?: false
    }

    fun removeTool(toolView: ToolView): Boolean {
        // The listener call and the selection reset run whatever remove returned.
        return tools.remove(toolView).also {
            chartBase.chartListener?.onToolRemoved(toolView)
            if (toolCallback?.selectedTool == toolView) {
                toolCallback?.selectedTool = null
            }
        }
    }

    /**
     * Wraps the model in a view with loaded resources and registers it. It then lets the view
     * finish creation against the current viewport, the window container and the main series; the
     * viewport is null if setChartWindow has not run. With notifyCreated, the new drawing becomes
     * the only selected one.
     */
    fun addTool(tool: Drawing, notifyCreated : Boolean) {
        val context = chartBase.context
        val toolView = ToolView.createToolView(context, tool).apply { initResources(context) }
        tools.add(toolView)

        chartBase.chartListener?.onToolAdded(toolView)

        val window = chartWindowRef?.get()
        val container = chart.windowContainer
        val series = chart.mainSeries as? ChartSeriesData
        toolView.onFinishCreationTool(
            window,
            container,
            series,
        )
       if (notifyCreated) notifyToolCreated(toolView)
    }
}
