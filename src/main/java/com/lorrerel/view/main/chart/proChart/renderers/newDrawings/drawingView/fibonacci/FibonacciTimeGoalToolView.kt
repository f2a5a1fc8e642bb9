/*
 * Draws a Fibonacci time-goal tool: a line between the two anchors, then one full-height vertical
 * line per level. Each level line is placed beyond the second anchor by a percentage of the
 * anchors' horizontal pixel distance. Each draw rebuilds visibleLevels, and isSelectCheck tests
 * only those levels' stored segments before falling back to the base class check.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci

import android.graphics.Canvas
import android.graphics.RectF
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciTimeGoal
import java.util.Collections
import java.util.IdentityHashMap

class FibonacciTimeGoalToolView(core: Drawing): BaseFibonacciToolView(core) {
    // Levels drawn in the last frame; the others keep stale screen points.
    private val visibleLevels: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap())

    override fun drawFib(canvas: Canvas, viewport: ChartViewport, highlighted: Boolean) {
        val tool = core as? FibonacciTimeGoal ?: return
        val levels = tool.levels
        val points = tool.pointList
        val screenRect = viewport.plotRect
        visibleLevels.clear()

        // Measured in pixels, so level spacing follows the anchors' on-screen distance.
        val timeDiff = screenPoints[1, 0] - screenPoints[0, 0]

        // Unlike the level lines, the anchor line carries the drawing's rayType.
        ToolView.drawLineWithRay(canvas, viewport,
            screenPoints[0, 0].toFloat(), screenPoints[0, 1].toFloat(),
            screenPoints[1, 0].toFloat(), screenPoints[1, 1].toFloat(),
            tool.rayType, penGeneratix)

        for (lev in levels) {
            val (pen, color) = getFibLineStyle(highlighted, lev)
            // Level 0 sits on the second anchor. With anchors at x 100 and 200, level 61.8 gives
            // 200 + 61.8 * 100 * 0.01 = 261.8.
            val x = (screenPoints[1, 0] + lev.level.toFloat() * timeDiff * 0.01).toFloat()

            // Lines on or beyond the plot's side edges are neither drawn nor stored, so they
            // cannot be hit.
            if (x > screenRect.left && x < screenRect.right) {
                ToolView.drawLineWithRay(canvas, viewport,
                    x, screenRect.top, x, screenRect.bottom,
                    RayType.NO_RAY, pen, null, highlighted, penHalo)
                lev.screenPoints = PointValues(listOf(
                    x.toDouble(), screenRect.top.toDouble(), x.toDouble(), screenRect.bottom.toDouble()))
                visibleLevels.add(lev)
                formatFibonacciText(lev.level, null, points)?.let {
                    // Percent signs are stripped, and the label sits at the plot top on the line's
                    // x.
                    drawFibonacciText(canvas, viewport, it.replace("%", ""), x, x, screenRect.top, textColor = color)
                }
            }
        }
    }

    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        (core as? FibonacciTimeGoal)?.let {
            val levels = it.levels.filter { lev -> visibleLevels.contains(lev) }
            for (lev in levels) {
                // A squared distance to the vertical segment at or below hitTestSize counts as a
                // hit.
                if (GeometryUtils.INSTANCE.squaredDistanceToSegment(
                        listOf(lev.screenPoints.getValue(0), lev.screenPoints.getValue(1)),
                        listOf(lev.screenPoints.getValue(2), lev.screenPoints.getValue(3)),
                        x.toDouble(), y.toDouble()) <= hitTestSize) return true
            }
            return super.isSelectCheck(x, y, screenRect)
        }
        return false
    }
}
