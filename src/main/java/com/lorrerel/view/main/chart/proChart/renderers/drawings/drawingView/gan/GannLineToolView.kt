/*
 * Draws a Gann line: one 45-degree segment from the first screen point, either up-right to y = 0
 * or, when the cache tool's mirrored flag is set, down-right to the bottom of the plot area.
 * drawGann stores the segment's ends in startPoint and endPoint. isSelectCheck tests against that
 * stored endPoint, so it matches what was drawn last. properties adds a mirror checkbox that reads
 * and writes the same flag.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.gan

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan.BaseGannDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.gan.GannLineDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann.GannLineDrawing
import kotlin.math.atan
import kotlin.math.tan

/*
ToolView for Gann Line Tool
 */
class GannLineToolView(dataCacheTool: DataCacheTool) :
    ToolView(dataCacheTool) {
    override fun createNewToolCore(): Drawing {
        return importSettings(GannLineDrawing())
    }


    override fun draw(canvas: Canvas, viewport: ChartViewport) {
        drawGann(canvas, viewport, false)
        super.draw(canvas, viewport)
    }

    /**
     * Ends of the last drawn segment; both are (0, 0) until drawGann sets them.
     */
    @Transient
    var startPoint = PointF()

    @Transient
    var endPoint = PointF()
    /*
    Draw Gann Line Tool
     */
    fun drawGann(
        canvas: Canvas,
        viewport: ChartViewport,
        highLight: Boolean,
    ) {
        val dataCacheTool = dataCacheTool
        // Unless the cache tool is a GannLineDataCacheTool, nothing is drawn and the stored points
        // stay as they were.
        if (dataCacheTool is GannLineDataCacheTool) {
            val mirrored = dataCacheTool.mirrored
            val pen = if (highLight) penHighlight else pen
            val canvasRect: RectF = viewport.plotRect // Rectangle that define drawing area
            startPoint = PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())
            // tan(atan(1.0)) is 1, so x moves one unit per unit of y, which gives a 45-degree
            // line. For example, start (100, 300) ends at (400, 0), or, with mirrored set and a
            // bottom of 800, at (600, 800).
            endPoint =
                if (!mirrored)
                    PointF(
                        screenPoints[0][0].plus(screenPoints[0][1] / tan(atan(1.0))).toFloat(),
                        0.0f
                    )
                else
                    PointF(
                        screenPoints[0][0].plus((canvasRect.bottom - screenPoints[0][1]) / tan(atan(1.0))).toFloat(),
                        canvasRect.bottom
                    )
            drawLineWithRay(
                canvas,
                viewport,
                startPoint.x,
                startPoint.y,
                endPoint.x,
                endPoint.y,
                RayType.NO_RAY,
                pen,
                penRay,
                highLight,
                penHalo
            )
        }

    }

    override fun drawSelection(canvas: Canvas, viewport: ChartViewport) {
        drawGann(canvas, viewport, true)
        super.drawSelection(canvas,viewport)
    }
    override val properties: List<Any>
        get() {
        val list = super.properties.toMutableList()
        // Inserting at index 1 needs super.properties to hold at least one entry. Each read of
        // properties builds a new list, with a fresh random id for the mirror setting.
        list.add(
            1, DrawingCheckSetting(
                UUID.randomUUID(),
                StringResources.INSTANCE.getString(R.string.drawing_setting_mirror_view),
                { (dataCacheTool as BaseGannDataCacheTool).mirrored },
                { (dataCacheTool as BaseGannDataCacheTool).mirrored = it }
            )
        )
        list.add(2, LineDrawing.PaddingLine())
        return list
    }

    override fun gsonPostProcess() {
        super.gsonPostProcess()

        // The stored points become (0, 0) again until the next drawGann sets them.
        startPoint = PointF()
        endPoint = PointF()
    }

    /*
    Check if Gann Line tool was clicked
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        // The start comes fresh from screenPoints, but the end is the stored endPoint, so a hit
        // test before any draw uses (0, 0) as the end.
        return  isSelectedLineWithRay(
            PointF(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat()),
            endPoint,
            screenRect,
            x,
            y
        )

    }
}
