/*
 * Draws a Fibonacci time-goal tool: vertical lines placed at percentages of the horizontal
 * distance between two anchors, measured from the second anchor. drawFib clears visibleLevels and
 * refills it with the levels it actually drew, storing each one's vertical segment. isSelectCheck
 * tests only those levels before falling back to the base check. importSettings copies levels and
 * data format into a FibonacciTimeGoal core, and gsonPostProcess rebuilds the transient set after
 * loading.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci

import android.graphics.Canvas
import android.graphics.RectF
import java.util.Collections
import java.util.IdentityHashMap
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciTimeGoalDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions as FibonacciLevelOptions2
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciTimeGoal

class FibonacciTimeGoalToolView (
    dataCacheTool: DataCacheTool
) : BaseFibonacciToolView(dataCacheTool) {

    // Levels drawn in the last frame. Transient, so it is not stored with the drawing.
    @Transient
    private var visibleLevels: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap())

    override fun createNewToolCore(): Drawing =
        importSettings(FibonacciTimeGoal())

    override fun drawFib(canvas: Canvas, ww: ChartViewport, isPreview: Boolean) {
        val data = dataCacheTool as? FibonacciTimeGoalDataCacheTool ?: return
        val levels = data.levelsOptions
        val points = data.copyPoints()
        val rect = ww.plotRect
        // Cleared each frame so that levels now outside the plot stop being hit-testable.
        visibleLevels.clear()

// --- Основная линия выбора времени Fib ---
        val dx = (screenPoints[1][0] - screenPoints[0][0])

        drawLineWithRay(
            canvas,ww,
            screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(), screenPoints[1][1].toFloat(),
            data.rayType,
            penGeneratix
        )

        for (level in levels) {
            val levelPen = getFibLineStyle(isPreview, level)
            // Anchors at x 100 and 200 give dx = 100, so level 61.8 lands at 200 + 61.8 = 261.8,
            // and level 0 sits on the second anchor.
            val x = (screenPoints[1][0] + level.level.toFloat() * dx * 0.01).toFloat()
            // Only lines strictly inside the plot horizontally are drawn, recorded and labelled,
            // and each spans the full plot height.
            if (x>rect.left&&x<rect.right) {
                drawLineWithRay(
                    canvas,ww,
                    x, rect.top,
                    x, rect.bottom,
                    RayType.NO_RAY,
                    levelPen.pen, null,isPreview,penHalo
                )
                // Stored as x, top, x, bottom; isSelectCheck reads these four values as the two
                // ends of the segment.
                level.screenPoints = ScreenPoint(listOf(x.toDouble(),rect.top.toDouble(),x.toDouble(),rect.bottom.toDouble()))
                visibleLevels.add(level)
                val levelName: String? = formatFibonacciText(level.level, points = points)
                if (levelName != null) {
                    // The label sits at the plot top, in the level's color, with any percent sign
                    // removed.
                    drawFibonacciText(canvas,ww,levelName.replace("%",""),x,x,rect.top,color = levelPen.levelColor)
                }
            }
        }
    }

    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        val levelsOld = dataCacheTool as FibonacciTimeGoalDataCacheTool
        val myCore = core as FibonacciTimeGoal
        val levelOptions = levelsOld.levelsOptions.map { pLevel-> FibonacciLevelOptions2(pLevel.level,pLevel.useCustom, PointValues(pLevel.screenPoints.point),pLevel.lineWidth,pLevel.lineColor,pLevel.color) }
        myCore.levels = levelOptions
        myCore.dataFormat = levelsOld.dataFormat
        return myCore
    }

    override fun gsonPostProcess() {
        super.gsonPostProcess()
        // Gson skips transient fields, so the set is created again here after loading.
        visibleLevels = Collections.newSetFromMap(IdentityHashMap())
    }

    override fun isSelectCheck(px: Float, py: Float, screenRect: RectF): Boolean {
        val data = dataCacheTool as? FibonacciTimeGoalDataCacheTool ?: return false
        val levels = data.levelsOptions

        if (levels != null) {
            for (level in levels) {
                // Levels not drawn in the last frame are skipped, since their screenPoints may be
                // from an older frame.
                if (!visibleLevels.contains(level)) continue
                // The squared distance from the touch point to the level's segment is compared
                // against hitTestSize.
                val dist = GeometryUtils.INSTANCE.squaredDistanceToLine(listOf(level.screenPoints[0],level.screenPoints[1]), listOf(level.screenPoints[2],level.screenPoints[3]), px.toDouble(), py.toDouble())
                if (dist <= hitTestSize){
                    return true
                }
            }
            // Falls back to the base check when no level line is hit; null levels return false
            // without reaching it.
            return super.isSelectCheck(px, py, screenRect)
        }
        return false
    }

}
