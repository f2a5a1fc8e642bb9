/*
 * Shows a floating menu for the chart's selected drawing tool and lets the user drag that menu
 * around with a finger. The menu exists only after attachToolMenu builds it from a ToolView, and
 * it is drawn and touchable only while the chart has a selected tool. onTouchEvent moves the whole
 * menu when a press starts inside its bounds, while onTouchDown hands presses to the menu itself.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawingmenu

import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.lorrerel.utils.VibrateType
import com.lorrerel.utils.extension.performHapticFeedback
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import java.lang.ref.WeakReference

class ToolMenuRenderer(chartBase: ChartBase) : BaseRenderer(chartBase) {

    /**
     * Set by attachToolMenu; while it is null, drawing and both touch paths do nothing.
     */
    private var menu: ToolMenu? = null
    /**
     * True only from an ACTION_DOWN inside the menu bounds until the next ACTION_UP or
     * ACTION_CANCEL; move events outside that span are not handled.
     */
    private var touching = false
    private var touchDownPos = PointF()
    /**
     * The menu position at the press. Each move places the menu relative to this start point, so
     * small per-event deltas do not add up.
     */
    private var touchDownPosOffset = PointF()

    override fun isInteractive(): Boolean {
        val chart = (chartBase as? ProChart)
        val hasTool = (chart?.toolHandler?.selectedTool != null)
        return hasTool
    }

    override fun draw(layer: ChartCanvasView, canvas: Canvas, viewport: ChartViewport?, windowManager: ChartWindowManager?) {
        if (isInteractive() && menu != null) {
            val orientation = chartBase.context.resources?.configuration?.orientation
            val isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE)
            menu?.draw(canvas, viewport, isLandscape)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val m = menu?.takeIf { isInteractive() } ?: return false
        var result = false

        // Touch Down
        val touchPoint = PointF(event.x, event.y)
        // Each new press clears any earlier drag first, so a press outside the menu never
        // continues one.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touching = false
        }
        if (event.action == MotionEvent.ACTION_DOWN && m.bounds.contains(touchPoint.x, touchPoint.y)) {
            val ref: WeakReference<ProChart>? = m.chartRef
            val chart = ref?.get()
            if (chart != null) {
                chart.performHapticFeedback(VibrateType.VIBRATE_PRESS)
            }
            touchDownPos = touchPoint
            touchDownPosOffset = m.position
            touching = true
            result = true
        }

        // Touch Move
        if (event.action == MotionEvent.ACTION_MOVE && touching) {
            // Example: pressed at (100, 200) with the menu at (10, 20), finger now at (130, 190):
            // dx = -30, dy = 10, new position (40, 10).
            val dx = touchDownPos.x - touchPoint.x
            val dy = touchDownPos.y - touchPoint.y
            val newPos = PointF(touchDownPosOffset.x - dx, touchDownPosOffset.y - dy)

            val leftBounds = RectF(newPos.x, newPos.y, newPos.x + m.bounds.width(), newPos.y + m.bounds.height())
            // The menu moves only if its whole rectangle at the new spot stays inside
            // parentBounds. Otherwise it stays put, but the event is still reported as consumed.
            if (m.parentBounds.contains(leftBounds)) {
                m.moveTo(newPos)
                val pro = chartBase as? ProChart
                pro?.refreshChart()
            }

            result = true
        }

        // Touch Up
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP or ACTION_CANCEL ends the drag but is not itself reported as consumed.
            touching = false
        }
        return result
    }

    fun attachToolMenu(tool: ToolView) {
        // Replaces any earlier menu. The cast requires chartBase to be a ProChart and throws
        // otherwise.
        menu = tool.createToolMenu(chartBase as ProChart)
    }

    override fun onTouchDown(event: MotionEvent): Boolean {
        return if (isInteractive() && menu != null) {
            // Unlike onTouchEvent, which moves the menu as a whole, this passes the press to the
            // menu's own handling.
            menu!!.handleTouch(event)
        } else {
            false
        }
    }
}
