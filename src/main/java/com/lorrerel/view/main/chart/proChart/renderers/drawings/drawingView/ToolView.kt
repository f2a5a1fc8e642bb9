/*
 * Base class for the interactive chart drawing tools. It keeps screen-pixel copies of a tool's
 * data points, a set of paints, selection and drag state, and a lazily built tool menu.
 * updateScreenPoints turns cached index/price points into pixels through the viewport's cursor
 * info, and draw and the hit tests then read screenPoints. A drag runs processActivate, then
 * processMoveStart and repeated processNewPosition calls, then processMoveFinish and
 * processDeactivate. Each move is written back into dataCacheTool.points by moveScreenPoints,
 * which converts pixels to index/price. The companion helpers clip a line and its ray extensions
 * to the plot rectangle, for both drawing and hit testing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SizeF
import android.view.MotionEvent

import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils

import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.ValueHolder
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.canvas.CanvasDrawingKt
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.ChartColor
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData
import com.lorrerel.view.main.chart.proChart.model.ScaleMode
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ButtonBlock
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.DrawingMenuRenderer
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.MenuBlock
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ToolMenu
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.FillableDataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoints
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott.ElliottCorrectionWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott.ElliottDoubleComboWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott.ElliottImpulseWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott.ElliottTriangleWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.elliott.ElliottTripleComboWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci.FibonacciExpansionToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci.FibonacciFansToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci.FibonacciPhiChannelToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci.FibonacciRetracementToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.fibonacci.FibonacciTimeGoalToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.gan.GannFanToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.gan.GannGridToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.gan.GannLineToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines.AndrewsPitchforkToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines.HorizontalLineToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines.LineToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines.PriceChannelToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.lines.VerticalLineToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.polygon.PolygonToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.polygon.RectangleToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction.LongPositionToolView
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.prediction.ShortPositionToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils

import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.math.abs
import kotlin.math.pow

/**
 * Subclasses add tool-specific geometry through the open hooks. The shared state (screenPoints,
 * currentMovement, currentSelection and the pens) is mutated in place by the process* methods and
 * setters below.
 */
abstract class ToolView(
    var dataCacheTool: DataCacheTool
) {
    companion object {
        /**
         * Picks the concrete view for the cached tool's type, so a deserialized DataCacheTool can
         * be paired with its renderer. Any type without a branch, for example a future enum value,
         * falls through to GannFanToolView instead of failing.
         */
        fun createToolView(dcTool: DataCacheTool): ToolView {
            return when (dcTool.toolType) {
                EDrawing.LINE -> LineToolView(dcTool)
                EDrawing.VERTICAL_LINE -> VerticalLineToolView(dcTool)
                EDrawing.HORIZONTAL_LINE -> HorizontalLineToolView(dcTool)
                EDrawing.PRICE_CHANNEL -> PriceChannelToolView(dcTool)
                EDrawing.ANDREWS_PITCH_FORK -> AndrewsPitchforkToolView(dcTool)
                EDrawing.TRIANGLE -> PolygonToolView(dcTool)
                EDrawing.RECTANGLE -> RectangleToolView(dcTool)
                EDrawing.GANN_FAN -> GannFanToolView(dcTool)
                EDrawing.GANN_GRID -> GannGridToolView(dcTool)
                EDrawing.GANN_LINE -> GannLineToolView(dcTool)
                EDrawing.FIBONACCI_RETRACEMENT -> FibonacciRetracementToolView(dcTool)
                EDrawing.FIBONACCI_EXPANSION -> FibonacciExpansionToolView(dcTool)
                EDrawing.FIBONACCI_FANS -> FibonacciFansToolView(dcTool)
                EDrawing.FIBONACCI_PHI_CHANNEL -> FibonacciPhiChannelToolView(dcTool)
                EDrawing.FIBONACCI_TIME_GOAL -> FibonacciTimeGoalToolView(dcTool)
                EDrawing.SHORT_POSITION -> ShortPositionToolView(dcTool)
                EDrawing.LONG_POSITION -> LongPositionToolView(dcTool)
                EDrawing.ELLIOTT_IMPULSE_WAVE_12345 -> ElliottImpulseWaveToolView(dcTool)
                EDrawing.ELLIOTT_CORRECTION_WAVE_ABC -> ElliottCorrectionWaveToolView(dcTool)
                EDrawing.ELLIOTT_TRIANGLE_WAVE_ABCDE -> ElliottTriangleWaveToolView(dcTool)
                EDrawing.ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ -> ElliottTripleComboWaveToolView(dcTool)
                EDrawing.ELLIOTT_DOUBLE_COMBO_WAVE_WXY -> ElliottDoubleComboWaveToolView(dcTool)

                else -> GannFanToolView(dcTool)
            }
        }

        /**
         * Half the side of the square tap box around each point in findSelectedPoint. It is also
         * added to the halo width to form the line tap tolerance in updateHitTest.
         */
        val POINT_DX: Float = NumberFormatter.dpToPx(10)
        /**
         * Only the first this-many LineWidth values are offered in the width submenu.
         */
        const val LINE_WIDTH_COUNT = 4

        // Intersects the line through both points with the rect borders and,
        // depending on the ray type, extends it from one end to the border.
        fun calcRayForSelection(
            screenRect: RectF, rayType: RayType,
            flX0: Float, flY0: Float, flX1: Float, flY1: Float,
            start: ValueHolder<PointF>, end: ValueHolder<PointF>
        ) {
            // Both holders are preset to the unextended input points. If the line yields fewer
            // than two border crossings (the early return below) or the ray type is NO_RAY, the
            // caller still gets the plain segment.
            start.value = PointF(flX0, flY0)
            end.value = PointF(flX1, flY1)
            val ptBorder: MutableList<PointF> = mutableListOf()

            // Solves the line equation for x = left to get the crossing y. For a vertical line the
            // division by zero yields an infinite or NaN float, and the strict comparisons below
            // reject it.
            val flLeftByY =
                (screenRect.left - flX0) * (flY1 - flY0) / (flX1 - flX0) + flY0

            if (flLeftByY > screenRect.top && flLeftByY < screenRect.bottom) ptBorder.add(
                PointF(screenRect.left, flLeftByY)
            )

            // Same solve at the right edge. For (10,50)-(20,60) in a 0..100 square this gives y =
            // 140, which is outside the square and is dropped.
            val flRightByY =
                (screenRect.right - flX0) * (flY1 - flY0) / (flX1 - flX0) + flY0

            if (flRightByY > screenRect.top && flRightByY < screenRect.bottom) ptBorder.add(
                PointF(screenRect.right, flRightByY)
            )

            // Solves for y = top to get the crossing x. For a horizontal line this divides by zero
            // and the result is rejected in the same way as above.
            val flUpperByX =
                (screenRect.top - flY0) * (flX1 - flX0) / (flY1 - flY0) + flX0

            if (flUpperByX > screenRect.left && flUpperByX < screenRect.right) ptBorder.add(
                PointF(flUpperByX, screenRect.top)
            )

            // Crossing at the bottom edge. For (10,50)-(20,60) in a 0..100 square this gives x =
            // 60, so (60,100) is kept alongside (0,40) from the left edge. Top is checked before
            // bottom, so for a vertical line ptBorder[0] is the top crossing.
            val flLowerByX =
                (screenRect.bottom - flY0) * (flX1 - flX0) / (flY1 - flY0) + flX0

            if (flLowerByX > screenRect.left && flLowerByX < screenRect.right) ptBorder.add(
                PointF(flLowerByX, screenRect.bottom)
            )


            // A straight line meets a rectangle's border at two interior edge points at most. The
            // comparisons are strict, so a line that misses the rectangle, runs along an edge or
            // passes exactly through a corner leaves fewer than two points and keeps the
            // unextended segment.
            if (ptBorder.size != 2) return

            if (rayType == RayType.NO_RAY) {
                // do nothing
            } else {

                var rayStartX = 0f
                var rayStartY = 0f
                var pntLast = PointF(0f, 0f)
                // Right extension: it starts at the input point with the larger x and ends at the
                // border crossing with the larger x. Plain RAY goes right when the second point
                // lies to the right, so it always continues past the second point. Example:
                // (10,50)-(20,60) gives start (20,60) and end (60,100).
                if (rayType == RayType.RIGHT_RAY || (rayType == RayType.RAY && flX0 < flX1)) {
                    rayStartX = if (flX0 > flX1) flX0 else flX1
                    rayStartY = if (flX0 > flX1) flY0 else flY1
                    pntLast = if (ptBorder[0].x > ptBorder[1].x) ptBorder[0] else ptBorder[1]
                }
                // Left extension, mirrored: it starts at the point with the smaller x and ends at
                // the leftmost crossing. For the same example that is (10,50) to (0,40).
                if (rayType == RayType.LEFT_RAY || (rayType == RayType.RAY && flX0 > flX1)) {
                    rayStartX = if (flX0 < flX1) flX0 else flX1
                    rayStartY = if (flX0 < flX1) flY0 else flY1
                    pntLast = if (ptBorder[0].x < ptBorder[1].x) ptBorder[0] else ptBorder[1]
                }

                // For a vertical line neither branch above applies to RAY. The ray starts at the
                // smaller y and ends at the top crossing when the first point lies below the
                // second (y0 > y1), otherwise at the bottom crossing.
                if (rayType == RayType.RAY && flX0 == flX1) {
                    rayStartY = if (flY0 > flY1) flY1 else flY0
                    pntLast = PointF(ptBorder[0].x, (if (flY0 > flY1) ptBorder[0] else ptBorder[1]).y)
                    rayStartX = flX0
                }

                start.value = PointF(
                    rayStartX,
                    rayStartY
                )
                end.value = PointF(pntLast.x, pntLast.y)
            }
        }

        /**
         * Draws the segment with linePen, then each ray extension with rayPen, or linePen when
         * rayPen is absent. DOUBLE_RAY is split into separate left and right extensions because
         * calcRayForSelection only handles one direction per call. A Path can be supplied as
         * pathCache; otherwise one is allocated per call.
         */
        fun drawLineWithRay(
            canvas: Canvas, viewport: ChartViewport,
            flX0: Float, flY0: Float, flX1: Float, flY1: Float,
            ray: RayType, linePen: PaintConfig, rayPen: PaintConfig? = null,
            isSelected: Boolean = false, highlightLinePen: PaintConfig? = null, pathCache: Path? = null
        ) {
            val path = pathCache ?: Path()
            CanvasDrawingKt.drawLinePath(canvas, path, linePen.paint, flX0, flY0, flX1, flY1)
            if (ray != RayType.NO_RAY) {
                val start = ValueHolder(PointF(0f, 0f))
                val end = ValueHolder(PointF(0f, 0f))
                when (ray) {
                    RayType.DOUBLE_RAY -> {
                        calcRayForSelection(viewport.plotRect, RayType.LEFT_RAY, flX0, flY0, flX1, flY1, start, end)
                        CanvasDrawingKt.drawLinePath(canvas, path, rayPen?.paint ?: linePen.paint, start.value.x, start.value.y, end.value.x, end.value.y)
                        calcRayForSelection(viewport.plotRect, RayType.RIGHT_RAY, flX0, flY0, flX1, flY1, start, end)
                        CanvasDrawingKt.drawLinePath(canvas, path, rayPen?.paint ?: linePen.paint, start.value.x, start.value.y, end.value.x, end.value.y)
                    }

                    else -> {
                        calcRayForSelection(viewport.plotRect, ray, flX0, flY0, flX1, flY1, start, end)
                        CanvasDrawingKt.drawLinePath(canvas, path, rayPen?.paint ?: linePen.paint, start.value.x, start.value.y, end.value.x, end.value.y)
                    }
                }
            }
            // The highlight needs both the selection flag and a pen, so callers that pass no
            // highlight pen never get the overlay.
            if (isSelected && highlightLinePen != null) {
                highLightLineWithRay(canvas, viewport, flX0, flY0, flX1, flY1, ray, highlightLinePen)
            }
        }

        /**
         * Merges the segment and its ray(s) into one start/end pair covering the full visible
         * extent, for highlighting and for distance-based hit testing. When the line crosses the
         * rectangle, zeroPoint absorbs the unwanted endpoint of each calcRayForSelection call.
         */
        fun getLineWithRayCoords(
            screenRect: RectF, startPoint: PointF, endPoint: PointF,
            rayType: RayType, start: ValueHolder<PointF>, end: ValueHolder<PointF>
        ) {
            val zeroPoint = ValueHolder(PointF(0f, 0f))
            // Copies are stored so the holders never alias the input points. highLightLineWithRay
            // passes start.value and end.value in as the inputs of the same holders.
            start.value = PointF(startPoint.x, startPoint.y)
            end.value = PointF(endPoint.x, endPoint.y)
            when(rayType) {
                // Left border crossing into start and right border crossing into end, so the
                // segment spans the whole rectangle.
                RayType.DOUBLE_RAY -> {
                    calcRayForSelection(
                        screenRect, RayType.LEFT_RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        zeroPoint, start
                    )
                    calcRayForSelection(
                        screenRect, RayType.RIGHT_RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        zeroPoint, end
                    )
                }


                // The start takes the left border crossing. The end takes the start of the right
                // extension, which is the input point with the larger x, so the segment ends at
                // the drawn line's right end.
                RayType.LEFT_RAY -> {
                    calcRayForSelection(
                        screenRect, RayType.LEFT_RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        zeroPoint, start
                    )
                    calcRayForSelection(
                        screenRect, RayType.RIGHT_RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        end, zeroPoint
                    )
                }

                // The mirror of LEFT_RAY: the start is the input point with the smaller x and the
                // end is the right border crossing.
                RayType.RIGHT_RAY -> {
                    calcRayForSelection(
                        screenRect, RayType.LEFT_RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        start, zeroPoint
                    )
                    calcRayForSelection(
                        screenRect, RayType.RIGHT_RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        zeroPoint, end
                    )
                }
                // Only the far end moves to the border. The start stays at startPoint, so the
                // whole segment plus its one-way extension is covered.
                RayType.RAY -> {
                    calcRayForSelection(
                        screenRect, RayType.RAY,
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        zeroPoint, end
                    )
                }

                else -> {}
            }
        }

        /**
         * Draws one straight stroke over the merged extent from getLineWithRayCoords, with a fresh
         * Path each call.
         */
        fun highLightLineWithRay(
            canvas: Canvas, viewport: ChartViewport,
            flX0: Float, flY0: Float, flX1: Float, flY1: Float,
            ray: RayType, highLightPen: PaintConfig
        ) {

            val start = ValueHolder(PointF(flX0, flY0))
            val end = ValueHolder(PointF(flX1, flY1))

            getLineWithRayCoords(viewport.plotRect, start.value, end.value, ray, start, end)

            CanvasDrawingKt.drawLinePath(
                canvas, Path(), highLightPen.paint,
                start.value.x, start.value.y,
                end.value.x, end.value.y
            )
        }
    }

    /**
     * Held weakly, so the menu can be collected and is rebuilt on demand by createToolMenu. It is
     * transient, so serializers that honour the JVM transient flag skip it.
     */
    @Transient
    protected var toolMenu: WeakReference<ToolMenu>? = null

    val penGeneratix = PaintConfig()
    val pen = PaintConfig()
    /**
     * The default fill is the sixth chart colour at alpha 125 of 255, which is roughly half
     * transparent.
     */
    val fillPen = PaintConfig(ColorUtils.setAlphaComponent(ChartColor.COLOR_6.color, 125))
    val penRay = PaintConfig()
    val penHighlight = PaintConfig()
    val penHalo = PaintConfig()
    val textPen = PaintConfig().apply {
        textSize = NumberFormatter.spToPx(10)
        style = Paint.Style.FILL_AND_STROKE
        textAlign2 = Paint.Align.CENTER
        color = Color.WHITE
    }
    val plateBackgroundPen = PaintConfig().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * This is a squared pixel tolerance once updateHitTest has run. init zeroes it and then calls
     * setLineWidth, which recomputes it.
     */
    var hitTestSize: Double =
        POINT_DX.toDouble()

    /**
     * Fill of the inner square of an unselected point. Selected points use pen.color instead, so
     * they look solid.
     */
    @ColorInt
    private var mInnerPointColor: Int = Color.WHITE

    @ColorInt
    private val mChartDrawingsLineColor: Int = Color.GREEN

    open fun getDefaultLineColor() = ChartColor.COLOR_6.color


    /**
     * Pixel coordinates, index-aligned with dataCacheTool.points: x at [0] and y at [1]. The list
     * is replaced as a whole by updateScreenPointsAll rather than edited in place.
     */
    var screenPoints: ScreenPoints = ScreenPoints()
    fun copyScreenPoints() = screenPoints.copy()

    /**
     * With ONLY_Y, dragging a point keeps its index (x) and changes only its price.
     */
    var movingType: MovingType = MovingType.ALL
    @Transient
    var currentSelection: Selection? = Selection()
    @Transient
    var currentMovement: Movement? = Movement()

    /**
     * A single Rect reused by getTextRect. Each call overwrites and returns this same instance, so
     * a caller must read the result before the next call.
     */
    private val textBounds = Rect()
    fun getTextRect(paint: Paint, strText: String): Rect {
        paint.getTextBounds(strText, 0, strText.length, textBounds)
        return textBounds
    }

    abstract fun createNewToolCore(): Drawing

    /**
     * Restores the transient selection and movement objects after deserialization and asks every
     * PaintConfig to reapply its stored settings. Run it before the tool is drawn or touched.
     */
    open fun gsonPostProcess() {
        currentMovement = createMovement()
        currentSelection = createSelection()

        penGeneratix.reapply()
        pen.reapply()
        fillPen.reapply()
        penRay.reapply()
        penHighlight.reapply()
        penHalo.reapply()
        textPen.reapply()
        plateBackgroundPen.reapply()
    }

    /** The receiver form the tool views use: `SomeDrawing().importSettings()`. */
    @JvmName("importSettingsOf")
    protected fun <T : Drawing> T.importSettings(): T = apply { importSettings(this as Drawing) }

    /**
     * Copies symbol, lock state, ray type, points and pen settings from this view's cache and
     * paints into a Drawing. The existing points are cleared first, so repeated calls do not
     * append duplicates.
     */
    open fun importSettings(toolCore: Drawing): Drawing {
        toolCore.points.clear()
        toolCore.symbolId = dataCacheTool.assignedSymbolId
        toolCore.setLocked(dataCacheTool.isLocked)
        toolCore.rayType = dataCacheTool.rayType

        // Each cached point is wrapped in a new PointValues, in cache order, so the Drawing's
        // point indices match the cache indices.
        for (point in dataCacheTool.points.value) {
            toolCore.points.addPoint(PointValues(point.point))
        }

        toolCore.linePen.apply {
            color = pen.color
            width = pen.strokeWidth
            dashStyle = pen.dashStyle
        }

        toolCore.rayPen.apply {
            color = penRay.color
            width = penRay.strokeWidth
            dashStyle = penRay.dashStyle
        }

        toolCore.rayPen.apply {
            color = penRay.color
            width = penRay.strokeWidth
            dashStyle = penRay.dashStyle
        }

        toolCore.fillPen.apply {
            color = fillPen.color
            width = fillPen.strokeWidth
            dashStyle = fillPen.dashStyle
        }

        return toolCore
    }

    fun createSelection() = Selection()
    fun createMovement() = Movement()



    /**
     * Property initializers and this block run in textual order, and every field used here is
     * declared above it. initPoints must run first because it sizes screenPoints to the base plus
     * additional points. getDefaultLineColor is open, so an override runs before the subclass's
     * own properties are initialized.
     */
    init {
        movingType = MovingType.ALL
        currentSelection = createSelection()
        currentMovement = createMovement()
        initPoints(dataCacheTool.pointLevel + dataCacheTool.additionalPointsCount)
        localize()
        // Zeroed here, then setLineWidth below recomputes it through updateHitTest.
        hitTestSize = 0.0
        setDashStyle(LineStyle.SOLID)
        setRayDashStyle(LineStyle.SHAPED)
        setLineColor(getDefaultLineColor())
        setLineWidth(LineWidth.WIDTH_1.dpWidth)
    }

    /**
     * Theme colours need a Context, so they are resolved here, after construction, rather than in
     * init.
     */
    open fun initResources(context: Context) {
        textPen.color = context.resolveAttributeData(R.attr.color_drawing_text_color)

        plateBackgroundPen.color = context.resolveAttributeData(R.attr.color_drawing_plate_background_color)
    }

    /**
     * Hook called once a tool has been fully placed. The default does nothing.
     */
    open fun onFinishCreationTool(viewport: ChartViewport?, windowManager: ChartWindowManager?, seriesData: ChartSeriesData? = null) {}

    open fun topOffset(): Float {
        return NumberFormatter.dpToPx(0)
    }

    /**
     * Builds the settings-panel rows: a title, one editable row per point with CenterLine
     * separators between rows, and a closing PaddingLine. It returns an empty list when no symbol
     * is assigned or its info is not in the repository. Each call creates new random row ids.
     */
    open val properties: List<Any>
        get() {
            val tool = dataCacheTool
            val symbolId = tool.assignedSymbolId ?: return arrayListOf()
            val symbol = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[symbolId] ?: return arrayListOf()

            return arrayListOf<Any>().apply {
                add(DrawingTitle(null, tool.toolType.getName(), 1, null))

                tool.points.value.forEachIndexed { index, point ->
                    add(DrawingPoint(
                        UUID.randomUUID(),
                        PointValues(point.point),
                        symbol,
                        true,
                        true,
                        { newPoint: PointValues ->
                            dataCacheTool.points[index][0] = newPoint.getValue(0)
                            // The edit callback captured index at build time and writes the new
                            // index and price straight into the cache, without going through
                            // moveScreenPoints.
                            dataCacheTool.points[index][1] = newPoint.getValue(1)
                        },
                        false
                    ))

                    // last holds true for every index except the final one, so separators appear
                    // only between points. Three points give two CenterLines.
                    val last = tool.points.value.lastIndex != index
                    if (last) {
                        add(LineDrawing.CenterLine())
                    }
                }

                add(LineDrawing.PaddingLine())
            }
        }

    /**
     * Hook for tools whose extra points are derived from the base points. no is the point just
     * moved, or -1 for a full recompute.
     */
    open fun updateAdditionalPoints(viewport: ChartViewport, no: Int, data: ChartSeriesData? = null) {}

    /**
     * Converts cached points to pixels with indexToX and priceToY. isFullLevel limits the pass to
     * the pointLevel base points; otherwise it covers every cached point. Example: two base and
     * three derived points convert 2 or 5 points. Nothing changes when the viewport has no cursor
     * info.
     */
    open fun updateScreenPointsAll(viewport: ChartViewport, data: ChartSeriesData? = null, isFullLevel: Boolean = false) {
        val size = if(isFullLevel) dataCacheTool.pointLevel else dataCacheTool.points.count

        val cursorInfo = viewport.cursorInfo ?: return
        val new = copyScreenPoints()
        for (i in 0 until size) {
            val cachePoint = dataCacheTool.points[i]

            new[i][0] = cursorInfo.indexToX(cachePoint[0].toDouble()).toDouble()
            new[i][1] = cursorInfo.priceToY(cachePoint[1]).toDouble()
        }
        // The converted copy is swapped in with one assignment, so screenPoints is never seen
        // half-converted.
        screenPoints = new
    }

    /**
     * The base points are converted first. When the cache requests it, the flag is cleared (so the
     * refresh happens only once), the derived points are recomputed, and then every point is
     * converted again.
     */
    fun updateScreenPoints(viewport: ChartViewport, data: ChartSeriesData? = null) {
        updateScreenPointsAll(viewport, data, isFullLevel = true)
        if (dataCacheTool.forceUpdateAdditionalPoints) {
            dataCacheTool.forceUpdateAdditionalPoints = false
            updateAdditionalPoints(viewport, -1, data)
            updateScreenPointsAll(viewport, data)
        }
    }

    open fun bottomOffset(): Float {
        return NumberFormatter.dpToPx(0)
    }

    private fun updateHitTest() {
        // hitTestSize is compared with a squared distance, so it holds the squared tolerance.
        // Example at density 1 with width 1: the halo is 3, POINT_DX is 10, and (3 + 10)^2 = 169,
        // so taps within 13 px of the line hit.
        hitTestSize = (penHalo.strokeWidth.toDouble() + POINT_DX).pow(2.0)
    }

    /**
     * Subclasses with a filled body return its outline. The default null makes isSelectedArea
     * always false.
     */
    open fun selectionArea(): Path? {
        return null
    }

    /**
     * Button whose submenu offers every LineStyle. The bare cast throws ClassCastException unless
     * chart is a ProChart, and it smart-casts chart for the ToolMenu constructor.
     */
    private fun initDashStyleBlock(
        chart: ChartBase,
        toolMenu: ToolMenu,
    ): DrawingMenuRenderer {
        val drawingTool = this
        return ButtonBlock(
            parent = toolMenu,
            iconDrawablePaint = ToolViewInitDashStyleBlockDashStyleBtn1(chart, drawingTool),
        ).apply {
            name = "dashStyleBtn"
            chart as ProChart
            subMenu = ToolMenu(chart).apply {
                LineStyle.values().forEach { style ->
                    blocks.add(
                        ButtonBlock(
                            parent = toolMenu,
                            mainAction = ToolViewInitDashStyleBlock1(chart, style),
                            iconDrawablePaint = ToolViewInitDashStyleBlock2(chart, style),
                            isEnabled = ToolViewInitDashStyleBlock3(chart, style),
                        ),
                    )
                }
            }
        }
    }

    /**
     * The fill button shows the current fill colour. Its selectionCheck is true only for tools
     * whose cache is a FillableDataCacheTool.
     */
    private fun initFillColorBlock(
        chart: ChartBase,
        toolMenu: ToolMenu,
    ): DrawingMenuRenderer {
        return ButtonBlock(
            parent = toolMenu,
            mainDrawable = ToolViewInitFillColorBlock1(chart),
            mainAction = ToolViewInitFillColorBlock2(chart, this),
            bgPaintColor = {
                fillPen.color
            },
            selectionCheck = {
                dataCacheTool is FillableDataCacheTool
            }
        )
    }

    /**
     * The line colour button shows pen.color as its background, so it follows setLineColor without
     * rebuilding the menu.
     */
    private fun initLineColorBlock(
        chart: ChartBase,
        toolMenu: ToolMenu,
    ): DrawingMenuRenderer {
        return ButtonBlock(
            parent = toolMenu,
            mainDrawable = ToolViewInitLineColorBlock1(chart),
            mainAction = ToolViewInitLineColorBlock2(chart, this),
            bgPaintColor = {
                pen.color
            }
        )
    }

    /**
     * Width submenu limited to LINE_WIDTH_COUNT entries. The enabled check compares floats
     * exactly, and that works because setLineWidth stores the chosen dpWidth unchanged in
     * pen.strokeWidth. The action returns true to report the tap as handled.
     */
    private fun initLineWidthBlock(
        chart: ChartBase,
        toolMenu: ToolMenu,
    ): DrawingMenuRenderer {
        return ButtonBlock(
            parent = toolMenu,
            iconDrawablePaint = ToolViewInitLineWidthBlockLineWidthBtn1(chart, this),
        ).apply {
            name = "lineWidthBtn"
            chart as ProChart
            subMenu = ToolMenu(chart).apply {
                LineWidth.values().take(LINE_WIDTH_COUNT).forEach { lineWidth ->
                    blocks.add(
                        ButtonBlock(
                            parent = toolMenu,
                            mainAction =  {
                                setLineWidth(lineWidth.dpWidth)
                                true
                            },
                            iconDrawablePaint = ToolViewInitLineWidthBlock2(chart, lineWidth),
                            isEnabled = {
                                pen.strokeWidth == lineWidth.dpWidth
                            }
                        ),
                    )
                }
            }
        }
    }

    /**
     * Toggles the cache's lock flag. The icon and enabled state are read from the same flag on
     * each query, so they follow the toggle.
     */
    protected fun initLockBlock(
        chart: ChartBase,
        toolMenu: ToolMenu,
    ): DrawingMenuRenderer {
        return ButtonBlock(
            parent = toolMenu,
            mainDrawable = {
                val tool = dataCacheTool
                if (tool.isLocked) {
                    AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_lock)
                } else {
                    AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_unlock)
                }
            },
            mainAction = {
                dataCacheTool.isLocked = !dataCacheTool.isLocked
                true
            },
            isEnabled = {
                dataCacheTool.isLocked
            }
        )
    }

    /**
     * Grabbing a point takes priority over grabbing the body. findSelectedPoint returns -1 unless
     * the tool is already selected, so an unselected tool can only be grabbed whole. A whole-tool
     * grab records the touch position that later deltas are measured from.
     */
    open fun processActivate(
        viewport: ChartViewport?,
        flX: Float,
        flY: Float,
        screenRect: RectF
    ): Boolean {
        var nPointNo: Int = findSelectedPoint(flX, flY)

        if (nPointNo > -1) {
            currentMovement?.movingPointNo = nPointNo
            return true
        }
        if (isSelectCheck(flX, flY, screenRect)) {
            currentMovement?.prevX = flX
            currentMovement?.prevY = flY
            currentMovement?.wholeTool = true
            return true
        }
        return false
    }

    open fun processSingleTap(event: MotionEvent, chartBase: ChartBase): Boolean = false

    /**
     * Does nothing without a viewport or series data. A point drag moves that point to the finger.
     * A whole-tool drag offsets every point by the finger's delta from the activation position,
     * applied to a snapshot taken on the first move, so the offsets never accumulate drift.
     * Example: prevX 100, finger at 130, snapshot x 50 gives new x 80.
     */
    fun processNewPosition(viewport: ChartViewport?, flX: Float, flY: Float, seriesData: ChartSeriesData? = null) {
        if (viewport == null) {
            return
        }
        if (seriesData == null) {
            return
        }
        if ((currentMovement?.movingPointNo ?: -1) > -1) {
            moveScreenPoints(
                viewport, currentMovement?.movingPointNo ?: -1,
                flX, flY, seriesData = seriesData
            )
        } else if (currentMovement?.wholeTool == true) {
            if (currentMovement?.prevScreenPoints == null) {
                currentMovement?.prevScreenPoints = copyScreenPoints()
                currentMovement?.wholeTool = true
            }

            val flDX = flX - (currentMovement?.prevX?:0f)
            val flDY = flY - (currentMovement?.prevY?:0f)
            val last = currentMovement?.prevScreenPoints ?: ScreenPoints()

            // Derived points are not recomputed inside the loop (updateAdditional = false) because
            // every point, derived ones included, is shifted by the same delta.
            for (i in 0 until last.count) {
                moveScreenPoints(
                    viewport, i, (flDX + last[i][0]).toFloat(),
                    (flDY + last[i][1]).toFloat(), seriesData = seriesData, updateAdditional = false
                )
            }
        }
    }

    fun processMoveFinish() {
        currentMovement?.isMovingRightNow = false
    }

    /**
     * Clears the grab, so later processNewPosition calls move nothing and the next whole-tool drag
     * takes a fresh snapshot.
     */
    fun processDeactivate() {
        currentMovement?.movingPointNo = -1
        currentMovement?.wholeTool = false
        currentMovement?.prevScreenPoints = null
    }

    fun processMoveStart(flX: Float, flY: Float) {
        currentMovement?.isMovingRightNow = true
    }

    /**
     * Uses the Manhattan distance from the activation position. Example: a move of 0.5 px in x and
     * 0.6 px in y sums to 1.1, which passes the 1 px threshold.
     */
    fun checkMinDistanceForStartMoving(flX: Float, flY: Float): Boolean {
        val dx = abs((currentMovement?.prevX ?: 0f) - flX)
        val dy = abs((currentMovement?.prevY ?: 0f) - flY)
        return dx + dy >= minDistanceForStartMoving
    }

    fun selectTool() {
        currentSelection?.currentState = SelectionState.SELECTED
    }

    /**
     * Sets the style of the main line and its highlight. Ray and penGeneratix styles are set
     * separately through setRayDashStyle.
     */
    fun setDashStyle(style: LineStyle) {
        pen.dashStyle = style
        penHighlight.dashStyle = style
    }

    protected fun initRemoveBlock(chart: ChartBase, toolMenu: ToolMenu): DrawingMenuRenderer {
        return ButtonBlock(
            parent = toolMenu,
            mainDrawable = ToolViewInitRemoveBlock1(chart),
            mainAction = ToolViewInitRemoveBlock2
        )
    }

    protected fun initSettingsBlock(chart: ChartBase, toolMenu: ToolMenu): DrawingMenuRenderer {
        return ButtonBlock(
            parent = toolMenu,
            mainDrawable = ToolViewInitSettingsBlock1(chart),
            mainAction = ToolViewInitSettingsBlock2
        )
    }

    /**
     * Reuses the menu while the weak reference still holds it; otherwise it builds a new one and
     * stores a weak reference to it. Blocks are added in the order listed.
     */
    open fun createToolMenu(chart: ProChart): ToolMenu {
        var toolMenu = toolMenu?.get()
        if (toolMenu == null) {
            toolMenu = ToolMenu(chart).apply {
                blocks.add(MenuBlock(chart))
                blocks.add(initLineWidthBlock(chart, this))
                blocks.add(initDashStyleBlock(chart, this))
                blocks.add(initLineColorBlock(chart, this))
                blocks.add(initFillColorBlock(chart, this))
                blocks.add(initLockBlock(chart, this))
                blocks.add(initSettingsBlock(chart, this))
                blocks.add(initRemoveBlock(chart, this))
            }.also { this.toolMenu = it.weakReference() }
        }
        return toolMenu
    }

    /**
     * The halo is 2 dp wider than the line. Every line pen gets the same width, and the hit
     * tolerance is recomputed from the new halo.
     */
    fun setLineWidth(width: Float) {
        pen.strokeWidth = width
        penHalo.strokeWidth = width + NumberFormatter.dpToPx(2)
        penHighlight.strokeWidth = width
        penGeneratix.strokeWidth = width
        penRay.strokeWidth = width
        updateHitTest()
    }

    fun drawPoint(canvas: Canvas, viewport: ChartViewport, cx: Float, cy: Float) {
        drawPoint(canvas, viewport, cx, cy, isSelected = false)
    }

    /**
     * Draws a 14 dp rounded outer square in the line colour with an inner square two thirds its
     * size (size/3 on each side of the centre, about 9.3 dp). Points with a coordinate at or
     * beyond the float limit are skipped. A new Paint is allocated on every call.
     */
    fun drawPoint(
        canvas: Canvas,
        viewport: ChartViewport,
        cx: Float, cy: Float, r: Float = NumberFormatter.dpToPx(14),
        isSelected: Boolean
    ) {
        val paint = Paint()
        val size = SizeF(NumberFormatter.dpToPx(14),
            NumberFormatter.dpToPx(14))
        if(checkFiniteMagnitude(cx, cy)) return
        val outer = RectF(
            cx - size.width / 2, cy - size.height / 2,
            cx + size.width / 2, cy + size.height / 2
        )
        val inner = RectF(
            cx - size.width / 3, cy - size.height / 3,
            cx + size.width / 3, cy + size.height / 3
        )
        paint.apply {
            color = pen.color
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            canvas.drawRoundRect(outer, r, r, this)

            color = if (isSelected) pen.color else mInnerPointColor
            canvas.drawRoundRect(inner, r, r, this)
        }
    }

    /**
     * Maps a loop position to a point index for drawing and hit-test order. The default is the
     * identity.
     */
    open fun getPriorityIndex(i: Int): Int {
        return i
    }

    /**
     * Selected lines are drawn with the semi-transparent halo pen over the line's full ray extent.
     */
    open fun drawSelectedLine(canvas: Canvas, viewport: ChartViewport, flX0: Float, flY0: Float, flX1: Float, flY1: Float) {
        highLightLineWithRay(canvas, viewport, flX0, flY0, flX1, flY1, dataCacheTool.rayType, penHalo)
    }

    /**
     * Connects each point to the next and the last point back to point 0, closing the outline.
     * With three points this draws 0-1, 1-2 and 2-0; with one point it draws a zero-length 0-0.
     */
    open fun drawSelectedLines(canvas: Canvas, viewport: ChartViewport) {
        for (i in 0 until dataCacheTool.pointLevel) {
            val neighbor = if(i + 1 < dataCacheTool.pointLevel) i + 1 else 0
            drawSelectedLine(
                canvas, viewport,
                screenPoints[i][0].toFloat(), screenPoints[i][1].toFloat(),
                screenPoints[neighbor][0].toFloat(), screenPoints[neighbor][1].toFloat()
            )
        }
    }

    /**
     * Drawn in reverse, so the first priority index is painted last and ends up on top.
     * findSelectedPoint checks in forward order, so the point drawn on top is the one a tap hits.
     */
    open fun drawAllPoints(canvas: Canvas, viewport: ChartViewport) {
        (0 until dataCacheTool.pointLevel).reversed().map { getPriorityIndex(it) }.forEach { i ->
            drawPoint(
                canvas, viewport,
                screenPoints[i][0].toFloat(), screenPoints[i][1].toFloat(),
                isSelected = currentSelection?.selectedPointNo == i
            )
        }
    }

    fun drawSelectedPoint(canvas: Canvas, viewport: ChartViewport) {
        if((currentSelection?.selectedPointNo ?: -1) > -1) {
            drawPoint(
                canvas, viewport,
                screenPoints[currentSelection?.selectedPointNo ?: -1][0].toFloat(),
                screenPoints[currentSelection?.selectedPointNo ?: -1][1].toFloat(),
                isSelected = true
            )
        }
    }

    /**
     * Lines go first so the point markers are painted over them.
     */
    open fun drawSelection(canvas: Canvas, viewport: ChartViewport) {
        drawSelectedLines(canvas, viewport)
        drawAllPoints(canvas, viewport)
    }

    /**
     * Nothing is drawn when the first point sits at the float limit. With a point selected only
     * the markers are drawn; with the whole tool selected the lines and markers are drawn;
     * otherwise this base draw adds nothing.
     */
    open fun draw(canvas: Canvas, viewport: ChartViewport) {
        if(checkFiniteMagnitude(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())) return

        if ((currentSelection?.selectedPointNo ?: -1) > -1)
            drawAllPoints(canvas, viewport)

        else if ((currentSelection?.currentState ?: -1) == SelectionState.SELECTED)
            drawSelection(canvas, viewport)
    }

    fun setRayDashStyle(style: LineStyle) {
        penGeneratix.dashStyle = style
        penRay.dashStyle = style
    }

    /**
     * The halo and highlight use the same colour at alpha 125, so they read as a translucent glow
     * around the solid line.
     */
    fun setLineColor(@ColorInt color: Int) {
        pen.color = color
        penHalo.color = ColorUtils.setAlphaComponent(color, 125)
        penGeneratix.color = color
        penRay.color = color
        penHighlight.color = ColorUtils.setAlphaComponent(color, 125)
    }

    fun localize() = dataCacheTool.localize()

    /**
     * Resets screenPoints to nNumber entries of (0,0). updateScreenPoints has to run before the
     * values mean anything.
     */
    fun initPoints(nNumber: Int) {
        screenPoints = ScreenPoints(ScreenPoint(listOf(0.0, 0.0)), nNumber)

    }

    /**
     * Converts a pixel position back to index and price and stores it in the cache. The call is
     * ignored for an out-of-range point, missing series data or missing cursor info. Only a
     * viewport with a locked scale applies the series' scale mode; otherwise the price is taken as
     * absolute.
     */
    open fun moveScreenPoints(
        viewport: ChartViewport,
        nPointNo: Int, flX: Float, flY: Float, seriesData: ChartSeriesData? = null, updateAdditional: Boolean = true
    ) {
        if (!(nPointNo >= 0 && nPointNo < dataCacheTool.points.count)) return
        if (seriesData == null) return
        val cursorInfo = viewport.cursorInfo ?: return

        var newScale = ScaleMode.ABSOLUTE
        if (viewport.isLockScale) {
            newScale = seriesData.settings.scaleMode
        }

        // Edits a copy and writes it back with set, so the cache receives one complete point per
        // move.
        val point = dataCacheTool.copyPoints()[nPointNo]
        if(movingType != MovingType.ONLY_Y) {
            point[0] = cursorInfo.xToIndex(flX)
        }

        // Relative and log scales map the plotted value back through their inverse so the stored
        // price stays in absolute terms.
        var newValue = cursorInfo.yToPrice(flY)
        when (newScale) {
            ScaleMode.RELATIVE -> {
                newValue = seriesData.settings.percentScale.inverse(cursorInfo.yToPrice(flY))
            }

            ScaleMode.LOG -> {
                newValue = seriesData.settings.logScale.inverse(cursorInfo.yToPrice(flY))

            }

            else -> {}
        }

        point[1] = newValue
        dataCacheTool.points.set(nPointNo, point)

        if (updateAdditional) updateAdditionalPoints(viewport, nPointNo, seriesData)
    }

    /**
     * Tests the consecutive segments only (0-1, 1-2, …), each with the tool's ray, then the filled
     * area. Unlike drawSelectedLines it has no closing segment. A tool with one or no points is
     * never hit here.
     */
    open fun isSelectCheck(flX: Float, flY: Float, screenRect: RectF): Boolean {
        var isSelected = false

        if (dataCacheTool.pointLevel > 1) {
            for (i1 in 1 until dataCacheTool.pointLevel) {
                val i0 = i1 - 1
                isSelected = isSelectedLineWithRay(
                    PointF(screenPoints[i0][0].toFloat(), screenPoints[i0][1].toFloat()),
                    PointF(screenPoints[i1][0].toFloat(), screenPoints[i1][1].toFloat()),
                    screenRect, flX, flY
                )
                if (isSelected) return true
            }

            if (isSelectedArea(screenRect, flX, flY))
                isSelected = true
        }

        return isSelected
    }

    /**
     * Returns -1 unless the tool is selected. Otherwise it returns the first point, in priority
     * order, within ±POINT_DX on both axes, exclusive. Example: with POINT_DX 10, a tap 9 px right
     * and 9 px up of a point hits it, while 10 px misses.
     */
    open fun findSelectedPoint(flX: Float, flY: Float): Int {
        var nRetVal = -1

        if ((currentSelection?.currentState ?: -1) != SelectionState.SELECTED) {
            return -1
        }

        for (i in 0 until dataCacheTool.pointLevel) {
            val nPriorityPointNo = getPriorityIndex(i)

            val screenPoint = screenPoints[nPriorityPointNo]
            if ((screenPoint[0] - flX < POINT_DX) && (screenPoint[0] - flX > -POINT_DX)) {
                if ((screenPoint[1] - flY < POINT_DX) && (screenPoint[1] - flY > -POINT_DX)) {
                    return nPriorityPointNo
                }
            }
        }
        return nRetVal
    }

    /**
     * Runs the same tests as processActivate but leaves the movement state unchanged.
     */
    fun canBeActivatedIfNoLocked(flX: Float, flY: Float, screenRect: RectF): Boolean {
        val foundPoint = findSelectedPoint(flX, flY)
        if (foundPoint > -1) {
            return true
        }

        if (isSelectCheck(flX, flY, screenRect)) return true

        return false
    }

    val minDistanceForStartMoving: Float
        get() = 1f

    /**
     * A hit needs the tap inside both the visible rectangle and the selection path. Kotlin's and
     * does not short-circuit, so both checks always run.
     */
    fun isSelectedArea(screenRect: RectF, flX: Float, flY: Float): Boolean {

        var bRet = false
        val hitArea = selectionArea() ?: return false

        val pt = PointF(flX, flY)
        bRet = screenRect.contains(pt.x, pt.y) and CanvasDrawingKt.containsPoint(hitArea, flX, flY)

        return bRet
    }

    /**
     * Returns true when either coordinate is at or beyond ±Float.MAX_VALUE, which includes
     * infinities. NaN gives false because every comparison with NaN is false. Callers treat true
     * as "skip drawing".
     */
    fun checkFiniteMagnitude(x: Float, y: Float): Boolean {
        return  x >= Float.MAX_VALUE || y >=  Float.MAX_VALUE || x <= -Float.MAX_VALUE || y <= -Float.MAX_VALUE
    }

    /**
     * Uses the tool's own ray type.
     */
    fun isSelectedLineWithRay(
        point1: PointF, point2: PointF, screenRect: RectF, x: Float, y: Float) =
        isSelectedLineWithRay(point1, point2, dataCacheTool.rayType, screenRect, x, y)

    /**
     * Stretches the line over its full visible extent, then compares the squared distance from the
     * tap to that segment with the squared tolerance. Example: with a tolerance of 169, a tap 10
     * px away (100) hits and one 14 px away (196) misses.
     */
    fun isSelectedLineWithRay(
        p0: PointF, p1: PointF, rayEnum: RayType,
        screenRect: RectF, flX: Float, flY: Float
    ): Boolean {

        val pp0 = ValueHolder(PointF(0f, 0f))
        val pp1 = ValueHolder(PointF(0f, 0f))
        getLineWithRayCoords(screenRect, p0, p1, rayEnum, pp0, pp1)

        val flSqrDist = GeometryUtils.INSTANCE.squaredDistanceToSegment(
            listOf(pp0.value.x.toDouble(), pp0.value.y.toDouble()),
            listOf(pp1.value.x.toDouble(), pp1.value.y.toDouble()),
            flX.toDouble(), flY.toDouble()
        )
        return (flSqrDist <= hitTestSize)
    }
}
