/*
 * Draws and edits a Fibonacci expansion drawing from three anchor points held by the data cache.
 * drawFib turns each configured level into a price. It starts from the third point and adds that
 * level's fraction of the move from the first point to the second. It then draws the two anchor
 * legs, one horizontal line for each visible level, and its label. Each drawn level writes its
 * screen span back into its level options, which isSelectCheck reads for hit testing, so selection
 * follows the last draw. properties and importSettings pass the cache's ray type, levels and data
 * format to the settings UI and the Drawing model.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci

import java.util.UUID
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.model.ScaleMode
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoints
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciExpansionDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciDataFormat
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciExpansionLevels
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions as FibonacciLevelOptions2
import kotlin.math.abs
import kotlin.math.min

/**
 * Drawing and hit testing quietly do nothing unless the cache is a
 * FibonacciExpansionDataCacheTool, while importSettings casts hard and throws.
 */
class FibonacciExpansionToolView(dataCacheTool: DataCacheTool) : BaseFibonacciToolView(dataCacheTool) {

    /**
     * The fresh model is filled from the current cache through importSettings, so it starts with
     * the cache's levels and data format.
     */
    override fun createNewToolCore(): Drawing = importSettings(FibonacciExpansionLevels())

    override fun drawFib(canvas: Canvas, seriesContext: ChartViewport, selected: Boolean) {

        // Nothing is drawn without series settings or a cursor mapping, since prices cannot be
        // turned into screen y without them.
        val cashItemSeriesSettings = seriesContext.seriesRenderer?.chart?.cashItemSeriesSettings ?: return
        val mapping = seriesContext.cursorInfo ?: return

        val dataCacheTool = dataCacheTool as? FibonacciExpansionDataCacheTool ?: return

        val fibonacciSettings = dataCacheTool.levelsOptions
        // Indexes up to points[2], so three anchors are expected: points 0 and 1 measure the move,
        // and point 2 is the base the levels grow from.
        val points = dataCacheTool.copyPoints()
        val plotRect = seriesContext.plotRect

        val rayType = dataCacheTool.rayType



        // Price offset from the second anchor to the third; the level formula lands relative to
        // point 1, and this shifts the result so it is measured from point 2.
        val yLast = (points[2][1] - points[1][1])
        val a1a0 = ScreenPoint()
        val p = ScreenPoints(ScreenPoint(),fibonacciSettings.size)

        for (i in fibonacciSettings.indices)
        {
            // Level 0 is handled on its own because level/-100 would be a zero divisor; it sits
            // exactly at the third point's price.
            if(fibonacciSettings[i].level == 0.0)
            {
                a1a0.append(0.0)
                p[i].append(points[1][0])
                p[i].append(points[2][1])
            }
            else
            {
                // With a = (L/100+1)/(-L/100), (y0 + a*y1)/(1+a) reduces to y1 + L/100*(y1-y0),
                // and 1+a is never zero for nonzero L. Example: y0=100, y1=150, y2=120, L=61.8
                // gives a≈-2.618 and 180.9, then 150.9 after adding yLast.
                a1a0.append((fibonacciSettings[i].level/100 + 1)/(fibonacciSettings[i].level/-100))
                p[i].append((points[0][0] + a1a0[i] * points[1][0])/(1 + a1a0[i]))
                p[i].append((points[0][1] + a1a0[i] * points[1][1])/(1 + a1a0[i]) + yLast)
            }
        }

        // Draws the two anchor legs, first to second point and second to third, as plain segments
        // with the generator pen, using screen coordinates.
        drawLineWithRay(
            canvas,
            seriesContext,
            screenPoints[0][0].toFloat(),
            screenPoints[0][1].toFloat(),
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            RayType.NO_RAY,
            penGeneratix,
        )


        drawLineWithRay(
            canvas,
            seriesContext,
            screenPoints[1][0].toFloat(),
            screenPoints[1][1].toFloat(),
            screenPoints[2][0].toFloat(),
            screenPoints[2][1].toFloat(),
            RayType.NO_RAY,
            penGeneratix,
        )

        // Level lines start at the leftmost of the first two anchors and run five times the second
        // leg's width, clipped to the plot's right edge; e.g. startX 100 and a 40 px leg reach
        // 300.
        val xDelta = abs(screenPoints[2][0] - screenPoints[1][0])
        val startX = min(screenPoints[0][0],screenPoints[1][0])
        val extendTo = min(startX + xDelta*5,plotRect.right.toDouble())


        // The series' relative or log scale applies only while the scale is locked; otherwise
        // prices map as absolute values.
        val scaleMode = if (seriesContext.isLockScale) cashItemSeriesSettings.scaleMode else ScaleMode.ABSOLUTE

        for (i in fibonacciSettings.indices){

            val price = p[i][1]

            val y = when (scaleMode) {
                ScaleMode.ABSOLUTE ->
                    mapping.priceToY(price)

                ScaleMode.RELATIVE ->
                    mapping.priceToY(cashItemSeriesSettings.percentScale.forward(price))

                ScaleMode.LOG ->
                    mapping.priceToY(cashItemSeriesSettings.logScale.forward(price))

                else -> 0f
            }

            val fibLineStyle = getFibLineStyle(selected,fibonacciSettings[i])

            if(y > plotRect.top && y < plotRect.bottom) {   //Draw fib line if exists price at mapping
                // This span (start x, y, end x) is what isSelectCheck hit-tests; only levels drawn
                // inside the plot update it.
                fibonacciSettings[i].screenPoints = ScreenPoint(listOf(startX,y.toDouble(),extendTo))
                drawLineWithRay(
                    canvas,
                    seriesContext,
                    startX.toFloat(),
                    y,
                    extendTo.toFloat(),
                    y,
                    rayType,
                    fibLineStyle.pen,
                    penRay,
                    selected,
                    penHalo
                )
            }

            // A null result means no label is drawn for this level.
            val m = formatFibonacciExpText(fibonacciSettings[i].level,dataCacheTool.dataFormat,price)

            if(m != null) {


                // Finds where the level lines become visible: the left anchor when on screen, else
                // the plot's left edge, or extendTo when the lines end before that edge.
                var startText = min(screenPoints[0][0],screenPoints[1][0])

                if(startText > plotRect.left)
                {

                }
                else
                {
                    if(plotRect.left < extendTo)
                    {
                        startText = plotRect.left.toDouble()
                    }
                    else
                    {
                       startText = extendTo
                    }
                }



                // Labels are hidden while selected, when the first leg is flat on screen, and once
                // the visible start reaches the plot's right edge.
                if(!selected && screenPoints[0][1] != screenPoints[1][1] && startText <  plotRect.right)
                {
                    drawFibonacciText(canvas, seriesContext, m , startX.toFloat(),extendTo.toFloat(), y, color = fibLineStyle.levelColor)
                }

            }
        }

    }


    /**
     * Returns null when the cache has no assigned symbol, that symbol's info is not in the
     * repository, or the format is none of PERCENT, PRICE_PERCENT or PRICE. An explicit format
     * wins over the cache's; prices use the symbol's own formatting, and levels use two decimals.
     */
    fun formatFibonacciExpText(value: Double,format : FibonacciDataFormat? = null,price : Double): String? {

        val ds = dataCacheTool as? BaseFibonacciDataCacheTool ?: return null
        val assignedSymbolId = ds.assignedSymbolId
        assignedSymbolId?.let {
            val s = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[it]

            s?.let{
               val f: FibonacciDataFormat = format ?: ds.dataFormat
                return when(f)
                {
                    FibonacciDataFormat.PERCENT -> "${value.formatNumber(2)}%"
                    FibonacciDataFormat.PRICE_PERCENT -> {
                        val p = s.formatPriceWithType(price)
                        "${value.formatNumber(2)}% $p"
                    }
                    FibonacciDataFormat.PRICE -> {
                        s.formatPriceWithType(price)
                    }
                    else -> null
                }
            }
        }

        return null
    }

    /**
     * Rebuilt on each read with fresh random ids. The inserts at indexes 1 to 4 shift later base
     * entries and need the base list to hold at least one item, or add throws.
     */
    override val properties: MutableList<Any>
        get() {
        val properties = super.properties

        val extendLeftTextId = R.string.drawing_setting_extend_left

        // Checked when the ray extends left alone or both ways; toggling passes the new state to
        // pressExtendLeft.
        val extendLeftSetting = DrawingCheckSetting(UUID.randomUUID(),
            StringResources.INSTANCE.getString(extendLeftTextId),
            { dataCacheTool.rayType == RayType.LEFT_RAY || dataCacheTool.rayType == RayType.DOUBLE_RAY },
            { dataCacheTool.pressExtendLeft(it) }
        )

        val extendRightTextId = R.string.drawing_setting_extend_right

        // Mirrors the left setting: checked for a right or double ray, toggled through
        // pressExtendRight.
        val extendRightSetting = DrawingCheckSetting(UUID.randomUUID(),
            StringResources.INSTANCE.getString(extendRightTextId),
            {
                dataCacheTool.rayType == RayType.RIGHT_RAY || dataCacheTool.rayType == RayType.DOUBLE_RAY
            },
            { dataCacheTool.pressExtendRight(it) }
        )

        properties.add(1,extendLeftSetting)
        properties.add(2, extendRightSetting)



        // Offers every FibonacciDataFormat value in declaration order, labelled by stringName;
        // reads fall back to NONE and writes are dropped when the cache is not an expansion cache.
        val dataItem = FibonacciDataFormat.values().toList()

         val statingListItem = dataItem.map { it.stringName }

         val listDataFormat = DrawingListObject(UUID.randomUUID(),
            StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format),
            { statingListItem },
            { dataItem },
            { (dataCacheTool as? FibonacciExpansionDataCacheTool)?.dataFormat ?: FibonacciDataFormat.NONE },
            { (dataCacheTool as? FibonacciExpansionDataCacheTool)?.dataFormat = it  },
        )

        properties.add(3,listDataFormat)
        properties.add(4, LineDrawing.PaddingLine())

        return properties

    }

    override fun importSettings(core: Drawing): Drawing {
        super.importSettings(core)
        // Hard casts, so any other cache or model type throws ClassCastException.
        val setting = dataCacheTool as FibonacciExpansionDataCacheTool
        val core = core as FibonacciExpansionLevels

        // Each level is copied into a new options object, including the screen span from the last
        // draw, and the list replaces the model's levels.
        val list = setting.levelsOptions.map {
            FibonacciLevelOptions2(it.level,
                it.useCustom,
                PointValues(it.screenPoints.point),
                it.lineWidth,
                it.lineColor,
                it.color)
        }
        core.levels = list.toMutableList()
        core.dataFormat = setting.dataFormat
        return core
    }

    override fun isSelectCheck(screenX: Float, screenY: Float, boundsActiveThreshold: RectF): Boolean {

        // When the cache is not an expansion cache, ds is null and the elvis below returns false
        // without asking the base class.
        val ds = dataCacheTool as? FibonacciExpansionDataCacheTool

        ds?.levelsOptions?.forEach {
            // Each level is tested as a horizontal segment at its saved y; levels never drawn have
            // empty spans and are skipped, and the first hit wins.
            if (!it.screenPoints.isEmpty() && isSelectedLineWithRay(
                    PointF(it.screenPoints[0].toFloat(), it.screenPoints[1].toFloat()),
                    PointF(
                        it.screenPoints[2].toFloat(),
                        it.screenPoints[1].toFloat()
                    ),
                    boundsActiveThreshold,
                    screenX,
                    screenY
                )
            ) {
                return true
            }
        } ?: return false

        // No level was hit, so the base class check decides.
        return super.isSelectCheck(screenX, screenY, boundsActiveThreshold)
    }
}
