/*
 * Turns one chart drawing into an interactive on-screen object: it converts the drawing's
 * index/price points into screen coordinates, hit-tests taps against its handles, its ray-extended
 * segments and an optional filled area, moves points while the user drags, and paints selection
 * handles and highlighted lines. createToolView picks the subclass for the drawing type and loads
 * theme colours and pen settings, so views are meant to be built through it. updateScreenPoints
 * must run before drawing or hit testing, since both read screenPoints. A drag uses
 * processActivate to store what was hit in currentMovement, processNewPosition to read it on each
 * move, and processDeactivate to clear it. The tool menu is built once and held weakly, so it is
 * rebuilt only after it has been collected.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView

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

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils

import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.ValueHolder
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.panel.LineStyle as DashStyle
import com.lorrerel.utils.panel.ChartColor as DrawingColor
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.utils.panel.LineDrawing as SettingsItem
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.extension.dp
import com.lorrerel.utils.extension.sp
import com.lorrerel.utils.extension.themeColor
import com.lorrerel.utils.canvas.CanvasDrawingKt as GraphicsUtils
import com.lorrerel.utils.canvas.PaintConfig as Pen
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartViewport as ChartWindow
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.hittest.GeometryUtils
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData as ChartData
import com.lorrerel.view.main.chart.proChart.model.ScaleMode as ScaleType
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ToolMenu
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.DrawingMenuRenderer as ToolMenuBlock
import com.lorrerel.view.main.chart.proChart.renderers.menu.ToolMenuButton
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.MenuBlock as ToolMenuHeaderBlock
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott.ElliottCorrectionWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott.ElliottDoubleComboWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott.ElliottImpulseWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott.ElliottTriangleWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.elliott.ElliottTripleComboWaveToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci.FibonacciExpansionToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci.FibonacciFansToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci.FibonacciPhiChannelToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci.FibonacciRetracementToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.fibonacci.FibonacciTimeGoalToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.gan.GannFanToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.gan.GannGridToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.gan.GannLineToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines.AndrewsPitchforkToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines.HorizontalLineToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines.LineToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines.PriceChannelToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.lines.VerticalLineToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.polygon.PolygonToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.polygon.RectangleToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.prediction.LongPositionToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.prediction.ShortPositionToolView
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.polygon.ShapeDrawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointSeries
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.RayType

import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.math.pow

/**
 * Subclasses customise through the open hooks: selectionArea supplies a filled hit region,
 * getPriorityIndex reorders handle drawing and hit order, updateAdditionalPoints derives extra
 * points from the placed ones, and the draw methods change rendering.
 */
open class ToolView(var core: Drawing) {

    companion object {
        /**
         * Half the side of the square hit box around each handle, and the margin added to the halo
         * width for line hit tests (for example, 10 px at density 1).
         */
        val POINT_DX = 10.dp

        /**
         * Maps the drawing's toolType to its view subclass and then loads pens and theme colours
         * into that view before it is returned.
         */
        fun createToolView(context: Context, core: Drawing): ToolView {
            val view: ToolView = when (core.toolType) {
                DrawingType.LINE -> LineToolView(core)
                DrawingType.VERTICAL_LINE -> VerticalLineToolView(core)
                DrawingType.HORIZONTAL_LINE -> HorizontalLineToolView(core)
                DrawingType.PRICE_CHANNEL -> PriceChannelToolView(core)
                DrawingType.ANDREWS_PITCH_FORK -> AndrewsPitchforkToolView(core)
                DrawingType.ELLIOTT_IMPULSE_WAVE_12345 -> ElliottImpulseWaveToolView(core)
                DrawingType.ELLIOTT_CORRECTION_WAVE_ABC -> ElliottCorrectionWaveToolView(core)
                DrawingType.ELLIOTT_TRIANGLE_WAVE_ABCDE -> ElliottTriangleWaveToolView(core)
                DrawingType.ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ -> ElliottTripleComboWaveToolView(core)
                DrawingType.ELLIOTT_DOUBLE_COMBO_WAVE_WXY -> ElliottDoubleComboWaveToolView(core)
                DrawingType.GANN_FAN -> GannFanToolView(core)
                DrawingType.GANN_GRID -> GannGridToolView(core)
                DrawingType.GANN_LINE -> GannLineToolView(core)
                DrawingType.FIBONACCI_RETRACEMENT -> FibonacciRetracementToolView(core)
                DrawingType.FIBONACCI_EXPANSION -> FibonacciExpansionToolView(core)
                DrawingType.FIBONACCI_FANS -> FibonacciFansToolView(core)
                DrawingType.FIBONACCI_TIME_GOAL -> FibonacciTimeGoalToolView(core)
                DrawingType.FIBONACCI_PHI_CHANNEL -> FibonacciPhiChannelToolView(core)
                DrawingType.TRIANGLE -> PolygonToolView(core)
                DrawingType.RECTANGLE -> RectangleToolView(core)
                DrawingType.SHORT_POSITION -> ShortPositionToolView(core)
                DrawingType.LONG_POSITION -> LongPositionToolView(core)
                else -> {
                    // Any type without its own branch falls back to a Gann fan view.
                    GannFanToolView(core)
                }
            }
            // The constructor only sets text and plate pens, so without this call the line pens
            // keep their defaults and hitTestSize stays unsquared.
            view.initResources(context)
            return view
        }

        /**
         * Draws one straight highlight stroke across the full extent of the line as it is drawn
         * with its rays, rather than one stroke per ray piece.
         */
        fun highLightLineWithRay(
                canvas: Canvas, ww: ChartWindow,
                filterRightX: Float, filterRightY: Float,
                filterLeftX: Float, filterLeftY: Float,
                ray: RayType, highLightPen: Pen
        ) {
            // Passing p1.value as input and p1 as output is fine: getLineWithRayCoords copies the
            // inputs first and writes its outputs only at the end.
            val p1 = ValueHolder(PointF(filterRightX, filterRightY))
            val p2 = ValueHolder(PointF(filterLeftX, filterLeftY))

            getLineWithRayCoords(ww.plotRect, p1.value, p2.value, ray, p1, p2)

            GraphicsUtils.drawLinePath(canvas, Path(), highLightPen.paint, p1.value.x, p1.value.y, p2.value.x, p2.value.y)
        }

        /**
         * Draws the segment between the two points and then each ray piece out to the plot border.
         * When selected is true and a highlight pen is given, a full-length highlight is added on
         * top.
         */
        fun drawLineWithRay(
                canvas: Canvas, ww: ChartWindow,
                filterRightX: Float, filterRightY: Float,
                filterLeftX: Float, filterLeftY: Float,
                ray: RayType, linePen: Pen, penHalo: Pen? = null,
                selected: Boolean = false, penHighlight: Pen? = null, path: Path? = null
        ) {
            // A caller-supplied Path is reused for every stroke here, so no Path is allocated per
            // frame.
            val p1 = path ?: Path()

            // The segment itself always uses linePen. Only the ray pieces switch to the halo pen
            // when one is given.
            GraphicsUtils.drawLinePath(canvas, p1, linePen.paint, filterRightX, filterRightY, filterLeftX, filterLeftY)

            if (ray != RayType.NO_RAY) {
                // The same two holders are refilled by every calcRayForSelection call, so each ray
                // piece is drawn right after it is computed.
                var forRay1 = ValueHolder(PointF(0f, 0f))
                var forRay2 = ValueHolder(PointF(0f, 0f))
                when (ray) {
                    // A double ray is drawn as two separate pieces, one reaching the left border
                    // and one the right, each starting at its own end of the segment.
                    RayType.DOUBLE_RAY -> {
                        calcRayForSelection(
                                ww.plotRect, RayType.LEFT_RAY,
                                filterRightX, filterRightY, filterLeftX, filterLeftY, forRay1, forRay2
                        )
                        // Ray pieces use the halo paint when one is passed and fall back to the
                        // line paint otherwise.
                        GraphicsUtils.drawLinePath(
                                canvas, p1, penHalo?.paint ?: linePen.paint,
                                forRay1.value.x, forRay1.value.y, forRay2.value.x, forRay2.value.y
                        )
                        calcRayForSelection(
                                ww.plotRect, RayType.RIGHT_RAY,
                                filterRightX, filterRightY, filterLeftX, filterLeftY, forRay1, forRay2
                        )
                        GraphicsUtils.drawLinePath(
                                canvas, p1, penHalo?.paint ?: linePen.paint,
                                forRay1.value.x, forRay1.value.y, forRay2.value.x, forRay2.value.y
                        )
                    }
                    else -> {
                        calcRayForSelection(
                                ww.plotRect, ray,
                                filterRightX, filterRightY, filterLeftX, filterLeftY, forRay1, forRay2
                        )
                        GraphicsUtils.drawLinePath(
                                canvas, p1, penHalo?.paint ?: linePen.paint,
                                forRay1.value.x, forRay1.value.y, forRay2.value.x, forRay2.value.y
                        )
                    }
                }
            }

            // Both a selected flag and a highlight pen are needed. A null pen silently skips the
            // highlight.
            if (selected && penHighlight != null) {
                highLightLineWithRay(
                        canvas, ww, filterRightX, filterRightY,
                        filterLeftX, filterLeftY, ray, penHighlight
                )
            }
        }

        /**
         * Works out the two end points of the whole visible line, segment plus rays, inside rect
         * and writes them to the two output holders. Hit tests use this to measure distance
         * against the extended line rather than only the segment.
         */
        fun getLineWithRayCoords(
                rect: RectF,
                startPoint: PointF,
                endPoint: PointF,
                rayType: RayType,
                outStartPoint: ValueHolder<PointF>,
                outEndPoint: ValueHolder<PointF>
        ) {
            // Scratch output for the ray origin that a branch does not need to keep.
            val righrPointHolder = ValueHolder(PointF(0f, 0f))
            // Start from copies of the inputs, so a branch that leaves a holder alone still yields
            // the original point.
            val leftPointHolder = ValueHolder(
                    PointF(
                            startPoint.x,
                            startPoint.y
                    )
            )
            val leftOut = ValueHolder(
                    PointF(
                            endPoint.x,
                            endPoint.y
                    )
            )
            when (rayType) {
                // Double ray: the left call puts the left border crossing in the start holder and
                // the right call puts the right border crossing in the end holder.
                RayType.DOUBLE_RAY -> {
                    calcRayForSelection(rect, RayType.LEFT_RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            righrPointHolder, leftPointHolder)
                    calcRayForSelection(rect, RayType.RIGHT_RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            righrPointHolder, leftOut)
                }
                // Left ray: the start becomes the left border crossing and the end becomes the ray
                // origin of a right-ray pass, which is the input point with the larger x.
                RayType.LEFT_RAY -> {
                    calcRayForSelection(rect, RayType.LEFT_RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            righrPointHolder, leftPointHolder)
                    calcRayForSelection(rect, RayType.RIGHT_RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            leftOut, righrPointHolder)
                }
                // Right ray: the start becomes the input point with the smaller x and the end
                // becomes the right border crossing.
                RayType.RIGHT_RAY -> {
                    calcRayForSelection(rect, RayType.LEFT_RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            leftPointHolder, righrPointHolder)
                    calcRayForSelection(rect, RayType.RIGHT_RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            righrPointHolder, leftOut)
                }
                // A plain ray keeps the start point and extends past the end point, toward
                // whichever border lies in the start-to-end direction.
                RayType.RAY ->
                    calcRayForSelection(rect, RayType.RAY,
                            startPoint.x, startPoint.y,
                            endPoint.x, endPoint.y,
                            righrPointHolder, leftOut)
                else -> Unit
            }

            // NO_RAY and any other type reach here with the inputs unchanged.
            outStartPoint.value = leftPointHolder.value
            outEndPoint.value = leftOut.value
        }

        /**
         * Sets [startPoint] and [endPoint] to the given points and, when the line through them
         * crosses the rect borders at exactly two points, replaces them with the segment
         * running from the ray's origin to the rect border in the direction of [rayType].
         */
        fun calcRayForSelection(
                rect: RectF, rayType: RayType,
                filterRightX: Float, filterRightY: Float,
                filterLeftX: Float, filterLeftY: Float,
                startPoint: ValueHolder<PointF>, endPoint: ValueHolder<PointF>
        ) {
            // These defaults are the result whenever the function returns early.
            startPoint.value = PointF(filterRightX, filterRightY)
            endPoint.value = PointF(filterLeftX, filterLeftY)

            val visibleList = mutableListOf<PointF>()

            // Each side is intersected using the line's slope. Example: rect 0..100 square, points
            // (20,30) and (40,40); left gives y = (0-20)*10/20+30 = 20 and right gives 70. Top
            // gives x = -40 and bottom gives 160, both outside, so the list becomes
            // (0,20),(100,70).
            val leftResult =
                    (rect.left - filterRightX) * (filterLeftY - filterRightY) / (filterLeftX - filterRightX) + filterRightY
            // The bounds are strict, so a crossing exactly at a corner is not counted. For a
            // vertical or horizontal line the zero divisor gives an infinite or NaN result, which
            // fails these checks, so only the other two sides can add points.
            if (leftResult > rect.top && leftResult < rect.bottom) {
                visibleList.add(PointF(rect.left, leftResult))
            }

            val rightResult =
                    (rect.right - filterRightX) * (filterLeftY - filterRightY) / (filterLeftX - filterRightX) + filterRightY
            if (rightResult > rect.top && rightResult < rect.bottom) {
                visibleList.add(PointF(rect.right, rightResult))
            }

            val topResult =
                    (rect.top - filterRightY) * (filterLeftX - filterRightX) / (filterLeftY - filterRightY) + filterRightX
            if (topResult > rect.left && topResult < rect.right) {
                visibleList.add(PointF(topResult, rect.top))
            }

            val bottomResult =
                    (rect.bottom - filterRightY) * (filterLeftX - filterRightX) / (filterLeftY - filterRightY) + filterRightX
            if (bottomResult > rect.left && bottomResult < rect.right) {
                visibleList.add(PointF(bottomResult, rect.bottom))
            }

            // Exactly two border crossings are needed; a line that misses the rect, touches only a
            // corner, or has two equal input points is left as the plain segment.
            if (visibleList.size != 2) return
            if (rayType == RayType.NO_RAY) return

            var recalcFilterRightX = 0f
            var recalcFilterRightY = 0f
            var recalcFilterLeftX = 0f
            var recalcFilterLeftY = 0f

            // Right-pointing case: the origin is the input point with the larger x and the end is
            // the crossing with the larger x. In the example above, a right ray gives (40,40) to
            // (100,70).
            if (rayType == RayType.RIGHT_RAY || (rayType == RayType.RAY && filterRightX < filterLeftX)) {
                val prioritizedPointRight = if (filterRightX > filterLeftX) filterRightX else filterLeftX
                val prioritizedPointRightY = if (filterRightX > filterLeftX) filterRightY else filterLeftY
                recalcFilterRightX = prioritizedPointRight
                recalcFilterRightY = prioritizedPointRightY

                val prioritizedPointLeft = if (visibleList[0].x > visibleList[1].x) visibleList[0] else visibleList[1]
                recalcFilterLeftX = prioritizedPointLeft.x
                recalcFilterLeftY = prioritizedPointLeft.y
            }

            // Left-pointing case, mirrored: the origin is the input point with the smaller x and
            // the end is the crossing with the smaller x.
            if (rayType == RayType.LEFT_RAY || (rayType == RayType.RAY && filterRightX > filterLeftX)) {
                val prioritizedPointRight = if (filterRightX < filterLeftX) filterRightX else filterLeftX
                val prioritizedPointRightY = if (filterRightX < filterLeftX) filterRightY else filterLeftY
                recalcFilterRightX = prioritizedPointRight
                recalcFilterRightY = prioritizedPointRightY

                val prioritizedPointLeft = if (visibleList[0].x < visibleList[1].x) visibleList[0] else visibleList[1]
                recalcFilterLeftX = prioritizedPointLeft.x
                recalcFilterLeftY = prioritizedPointLeft.y
            }

            // A vertical ray has only top and bottom crossings, added in that order. The origin
            // takes the smaller y and the ray runs to the top crossing when the start lies below
            // the end on screen, and to the bottom crossing otherwise.
            if (rayType == RayType.RAY && filterRightX == filterLeftX) {
                recalcFilterRightX = filterRightX
                recalcFilterRightY = if (filterRightY > filterLeftY) filterLeftY else filterRightY
                val prioritizedPointLeft = visibleList[0]
                recalcFilterLeftX = prioritizedPointLeft.x
                recalcFilterLeftY = if (filterRightY > filterLeftY) visibleList[0].y else visibleList[1].y
            }

            startPoint.value = PointF(recalcFilterRightX, recalcFilterRightY)
            endPoint.value = PointF(recalcFilterLeftX, recalcFilterLeftY)
        }

        /**
         * Upper limit on how many LineWidth values the width popup offers.
         */
        const val LINE_WIDTH_COUNT = 4
    }

    /**
     * Shares the ray dash style, line colour and width with penRay.
     */
    val penGeneratix: Pen = Pen()
    val pen = Pen()
    /**
     * Placeholder fill at alpha 125; initResources replaces its colour with the drawing's own fill
     * colour.
     */
    val fillPen = Pen(ColorUtils.setAlphaComponent(DrawingColor.COLOR_6.color, 125))
    val penRay = Pen()
    /**
     * Gets the main dash style, the line width and the lighter line colour.
     */
    val penHighlight = Pen()// for highlighting
    /**
     * Gets the lighter line colour and a stroke 2 dp wider than the line, so it shows as a glow
     * around it. Its width also sets hitTestSize.
     */
    val penHalo = Pen()

    val textPen = Pen()
    /**
     * Fill-only paint whose colour comes from the theme in initResources.
     */
    val plateBackgroundPen = Pen()
    /**
     * When this is null, placedPoints() falls back to core.points.size().
     */
    private var _placedPoints: Int? = null

    /**
     * Threshold for checkMinDistanceForStartMoving, measured as |dx| + |dy| in screen pixels.
     */
    val minDistanceForStartMoving = 1f
    /**
     * Compared with a squared distance. updateHitTest replaces this starting value with a squared
     * value as soon as setLineWidth runs.
     */
    var hitTestSize: Double = POINT_DX.toDouble()
    /**
     * True until the first updateScreenPoints call, which then derives the additional points once
     * and converts every point.
     */
    private var forceUpdateAdditionalPoints = true
    /**
     * Inner fill colour of handles that are not selected. A selected handle is filled with the
     * line colour instead.
     */
    private var mInnerPointColor = Color.WHITE
    private val mChartDrawingsLineColor: Int = Color.GREEN

    /**
     * Screen x/y pairs, one per point, indexed like core.points. They are rebuilt by
     * updateScreenPointsAll and read by drawing and hit testing.
     */
    var screenPoints = PointSeries(PointValues(mutableListOf(0.0, 0.0)), core.getVisiblePointCount())
    /**
     * With ONLY_Y, moveScreenPoints keeps each point's x index and changes only its price.
     */
    var movingType = MovingType.ALL
    /**
     * Held weakly, so createToolMenu can reuse the menu only while something else keeps it alive.
     */
    protected var toolMenu: WeakReference<ToolMenu>? = null

    /**
     * Reused by getTextRect, so each call overwrites the bounds returned by the previous one.
     */
    private val textBounds = Rect()
    var currentSelection = Selection()
    var currentMovement = Movement()

    //region INITs
    init {
        // The text colour set here is a default that initResources overwrites with the theme
        // colour.
        textPen.apply {
            textSize = 10.sp
            style = Paint.Style.FILL_AND_STROKE
            textAlign2 = Paint.Align.CENTER
            color = Color.WHITE
        }
        plateBackgroundPen.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    // endregion

    open fun initResources(context: Context) {
        // Copies the drawing's stored dash styles, colour, width and fill into this view's pens.
        // setLineWidth also brings hitTestSize up to date.
        textPen.color = context.themeColor(R.attr.color_drawing_text_color)
        plateBackgroundPen.color = context.themeColor(R.attr.color_drawing_plate_background_color)
        setDashStyle(core.linePen.dashStyle)
        setRayDashStyle(core.rayPen.dashStyle)
        setLineColor(core.linePen.color)
        setLineWidth(core.linePen.width)
        fillPen.color = core.fillPen.color
    }

    /**
     * A handle hit can only occur while the tool is selected, because findSelectedPoint returns -1
     * otherwise. A body hit counts in any state.
     */
    fun canBeActivatedIfNoLocked(x: Float, y: Float, screenRect: RectF): Boolean {
        if (findSelectedPoint(x, y) > -1) {
            return true
        }
        if (isSelectCheck(x, y, screenRect)) {
            return true
        }
        return false
    }

    /**
     * Each consecutive pair of visible points is tested as a ray-extended segment, without closing
     * the polygon. The filled selection area is tried only after that, and a tool with one or no
     * visible points is never hit.
     */
    open fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        if (core.getVisiblePointCount() > 1) {
            for (i in 1 until core.getVisiblePointCount()) {
                val start = PointF(screenPoints[i - 1][0].toFloat(), screenPoints[i - 1][1].toFloat())
                val end = PointF(screenPoints[i][0].toFloat(), screenPoints[i][1].toFloat())

                if (isSelectedLineWithRay(
                                start, end,
                                screenRect,
                                x, y
                        )) {
                    return true
                }
            }

            if (isSelectedArea(screenRect, x, y)) {
                return true
            }
        }
        return false
    }

    /**
     * Tools whose selectionArea returns null can only be hit on their lines.
     */
    fun isSelectedArea(screenRect: RectF, x: Float, y: Float): Boolean {
        val path = selectionArea() ?: return false

        val screenPoint = PointF(x, y)
        // The non-short-circuit and evaluates both tests, and the tap must lie inside the screen
        // rect as well as inside the path.
        return screenRect.contains(screenPoint.x, screenPoint.y) and
                GraphicsUtils.containsPoint(path, x, y)
    }

    fun isSelectedLineWithRay(startPoint: PointF, endPoint: PointF,
                              screenRect: RectF, x: Float, y: Float): Boolean {
        return isSelectedLineWithRay(startPoint, endPoint, core.rayType, screenRect, x, y)
    }

    /**
     * The squared distance from the tap to the extended line is compared with the squared
     * hitTestSize. Example: halo 4 px gives 196, so a tap up to 14 px away hits.
     */
    fun isSelectedLineWithRay(startPoint: PointF, endPoint: PointF,
                              rayType: RayType,
                              screenRect: RectF, x: Float, y: Float): Boolean {
        val leftPoint = ValueHolder(PointF(0f, 0f))
        val rightPoint = ValueHolder(PointF(0f, 0f))

        getLineWithRayCoords(screenRect, startPoint, endPoint, rayType, leftPoint, rightPoint)

        val leftP = mutableListOf(leftPoint.value.x.toDouble(), leftPoint.value.y.toDouble())
        val rightP = mutableListOf(rightPoint.value.x.toDouble(), rightPoint.value.y.toDouble())
        val point2LineDistance = GeometryUtils.INSTANCE.squaredDistanceToLine(leftP, rightP, x.toDouble(), y.toDouble())

        return point2LineDistance <= hitTestSize
    }

    /**
     * A handle hit has priority and records which point will be dragged. Otherwise a body hit
     * records the tap position that later drag deltas are measured from. The viewport argument is
     * not used here.
     */
    open fun processActivate(viewport: ChartWindow?, x: Float, y: Float, screenRect: RectF): Boolean {
        val pointNo = findSelectedPoint(x, y)
        if (pointNo > -1) {
            currentMovement.movingPointNo = pointNo

            return true
        } else if (isSelectCheck(x, y, screenRect)) {
            currentMovement.prevX = x
            currentMovement.prevY = y
            currentMovement.wholeTool = true

            return true
        }

        return false
    }
    /**
     * Clearing prevScreenPoints makes the next whole-tool drag take a fresh snapshot.
     */
    fun processDeactivate() {
        currentMovement.movingPointNo = -1
        currentMovement.wholeTool = false
        currentMovement.prevScreenPoints = null
    }
    /**
     * Only sets the moving flag; the coordinates are ignored.
     */
    fun processMoveStart(x: Float, y: Float) {
        currentMovement.isMovingRightNow = true
    }
    /**
     * Does nothing without both a viewport and chart data. A point drag moves only that point and
     * then updates its derived points.
     */
    fun processNewPosition(viewport: ChartWindow?, newX: Float, newY: Float, data: ChartData? = null) {
        viewport ?: return
        data ?: return

        if (currentMovement.movingPointNo > -1) {
            moveScreenPoints(viewport, currentMovement.movingPointNo, newX, newY, data)
        } else if (currentMovement.wholeTool) {
            // The snapshot is taken on the first move of a drag, so later moves offset from fixed
            // original positions and rounding does not build up.
            if (currentMovement.prevScreenPoints == null) {
                // started moving whole tool
                currentMovement.prevScreenPoints = copyScreenPoints()
                currentMovement.wholeTool = true
            }

            // The deltas are measured from the original tap stored by processActivate, not from
            // the previous move, so each call places points absolutely.
            val deltaX = newX - currentMovement.prevX
            val deltaY = newY - currentMovement.prevY
            val prevScreenPoints = currentMovement.prevScreenPoints ?: PointSeries()
            for (i in 0 until prevScreenPoints.size()) {
                val save = prevScreenPoints[i]
                // Additional points are not recomputed per point during a whole-tool move.
                // Snapshot entries past core.points.size() are ignored by the bounds check in
                // moveScreenPoints.
                moveScreenPoints(viewport, i, (deltaX + save[0]).toFloat(), (deltaY + save[1]).toFloat(), data, false)
            }
        }
    }
    /**
     * Clears only the moving flag. The moved point and the whole-tool state stay until
     * processDeactivate.
     */
    fun processMoveFinish() {
        currentMovement.isMovingRightNow = false
    }
    open fun processSingleTap(event: MotionEvent, chartBase: ChartBase): Boolean = false

    open fun topOffset(): Float = 0.dp
    open fun bottomOffset(): Float = 0.dp

    fun selectTool() {
        currentSelection.currentState = SelectionState.SELECTED
    }

    /**
     * Falls back to the full point count until setPlacedPoints is called.
     */
    fun placedPoints(): Int = _placedPoints ?: core.points.size()

    fun setPlacedPoints(value: Int) {
        _placedPoints = value
    }

    /**
     * Hook for the moment a new drawing's creation completes; the base class does nothing.
     */
    open fun onFinishCreationTool(viewport: ChartWindow?, windowManager: ChartWindowManager?, data: ChartData? = null) {}
    /**
     * Block order sets the button order: header, width, dash, line colour, fill colour, lock,
     * settings, remove.
     */
    open fun createToolMenu(chart: ProChart): ToolMenu {
        var toolMenuBlocks = toolMenu?.get()
        if (toolMenuBlocks == null) {
            toolMenuBlocks = ToolMenu(chart)

            toolMenuBlocks.blocks.add(ToolMenuHeaderBlock(chart))
            toolMenuBlocks.blocks.add(initLineWidthBlock(chart, toolMenuBlocks))
            toolMenuBlocks.blocks.add(initDashStyleBlock(chart, toolMenuBlocks))
            toolMenuBlocks.blocks.add(initLineColorBlock(chart, toolMenuBlocks))
            toolMenuBlocks.blocks.add(initFillColorBlock(chart, toolMenuBlocks))
            toolMenuBlocks.blocks.add(initLockBlock(chart, toolMenuBlocks))
            toolMenuBlocks.blocks.add(initSettingsBlock(chart, toolMenuBlocks))
            toolMenuBlocks.blocks.add(initRemoveBlock(chart, toolMenuBlocks))

            // Only a weak reference is stored, so if nothing else holds the menu, the next call
            // builds a new one.
            toolMenu = toolMenuBlocks.weakReference()
        }
        return toolMenuBlocks
    }

    /**
     * Whole-tool drags take their snapshot through this copy, so later updates to screenPoints do
     * not change the snapshot.
     */
    fun copyScreenPoints() = screenPoints.copy()
    open fun draw(canvas: Canvas, ww: ChartWindow) {
        // Nothing is drawn when the first point's screen position is at or beyond Float.MAX_VALUE.
        // NaN is not caught here, because every comparison with it is false.
        if (checkFiniteMagnitude(screenPoints[0][0].toFloat(), screenPoints[0][1].toFloat())) {
            return
        }
        // While a point is being picked, only handles are drawn. A selected tool with no picked
        // point also gets its highlighted lines.
        if (currentSelection.selectedPointNo > -1) {
            drawAllPoints(canvas, ww)
        } else if (currentSelection.currentState == SelectionState.SELECTED) {
            drawSelection(canvas, ww)
        }
    }
    open fun drawAllPoints(canvas: Canvas, ww: ChartWindow) {
        // Handles are drawn in priority order, so a handle later in that order paints over an
        // earlier one that overlaps it.
        for (pointNo in (0 until core.getVisiblePointCount()).map { getPriorityIndex(it) }) {
            drawPoint(canvas, ww, screenPoints[pointNo][0].toFloat(), screenPoints[pointNo][1].toFloat(), selected = pointNo == currentSelection.selectedPointNo)
        }
    }
    /**
     * Draws only the picked point's handle, filled with the line colour.
     */
    fun drawSelectedPoint(canvas: Canvas, ww: ChartWindow) {
        val pointNo = currentSelection.selectedPointNo
        if (pointNo > -1) {
            drawPoint(canvas, ww, screenPoints[pointNo][0].toFloat(), screenPoints[pointNo][1].toFloat(), selected = true)
        }
    }
    open fun drawSelection(canvas: Canvas, ww: ChartWindow) {
        drawSelectedLines(canvas, ww)
        drawAllPoints(canvas, ww)
    }
    /**
     * The index wraps to 0 after the last visible point, so the outline is closed. With two
     * visible points the same segment is highlighted twice.
     */
    open fun drawSelectedLines(canvas: Canvas, ww: ChartWindow) {
        for (i in 0 until core.getVisiblePointCount()) {
            val i1 = if (i + 1 < core.getVisiblePointCount()) i + 1 else 0

            drawSelectedLine(canvas, ww,
                    screenPoints[i][0].toFloat(), screenPoints[i][1].toFloat(),
                    screenPoints[i1][0].toFloat(), screenPoints[i1][1].toFloat()
            )
        }
    }
    /**
     * Uses the halo pen and the drawing's ray type, so the highlight extends to the plot border
     * just as the drawn rays do.
     */
    open fun drawSelectedLine(canvas: Canvas, ww: ChartWindow, x1: Float, y1: Float, x2: Float, y2: Float) {
        highLightLineWithRay(canvas, ww, x1, y1, x2, y2, core.rayType, penHalo)
    }

    /**
     * Returns -1 unless the tool is selected. Handles are checked in priority order, and the first
     * one whose ±POINT_DX box strictly contains the tap wins.
     */
    open fun findSelectedPoint(x: Float, y: Float): Int {
        if (currentSelection.currentState != SelectionState.SELECTED) return -1

        for (i in 0 until core.getVisiblePointCount()) {
            val pointNo = getPriorityIndex(i)
            val p = screenPoints[pointNo]

            // Example at density 1: a handle at (100,100) is hit by (109,95) but not by (110,100),
            // since the bounds are strict.
            if (p[0] - x < POINT_DX && p[0] - x > -POINT_DX && p[1] - y < POINT_DX && p[1] - y > -POINT_DX) {
                return pointNo
            }
        }
        return -1
    }

    /**
     * Lists the rows of the settings panel: a title, one editable row per point with a separator
     * between neighbours, and closing padding. The list is empty when the symbol is not known to
     * the repository.
     */
    open fun getProperties(): MutableList<Identifiable> {
        val symbol = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[core.symbolId] ?: return mutableListOf()

        return mutableListOf<Identifiable>().apply {
            add(DrawingTitle(null, core.toolType.getName(), 1, null))
            // Each edit callback writes the new index and price straight into core.points at that
            // row's index. A fresh random UUID is made on every call, so row ids are not stable
            // across calls.
            core.points.points.forEachIndexed { index, point ->
                add(DrawingPoint(UUID.randomUUID(), point, symbol, true, true, { it: PointValues ->
                    core.points[index][0] = it[0]
                    core.points[index][1] = it[1]
                }, false))
                if (core.points.points.size - 1 != index) {
                    add(SettingsItem.CenterLine())
                }
            }
            add(SettingsItem.PaddingLine())
        }
    }

    /**
     * Indices outside core.points are ignored, as are calls without chart data or a cursor
     * converter.
     */
    open fun moveScreenPoints(ww: ChartWindow, pointNo: Int, screenX: Float, screenY: Float, data: ChartData? = null, updateAdditional: Boolean = true) {
        if (pointNo < 0 || pointNo >= core.points.size()) return
        data ?: return
        val converter = ww.cursorInfo ?: return

        // Only the chart's main window applies the series' relative or log scale. Other windows
        // treat prices as absolute.
        var yType = ScaleType.ABSOLUTE
        if (ww.chart.mainWindow === ww) {
            yType = data.settings.scaleMode
        }

        val dp = core.pointList[pointNo]
        if (movingType != MovingType.ONLY_Y) {
            // The x is snapped to a bar index through the converter unless movement is limited to
            // y.
            dp[0] = converter.xToIndex(screenX)
        }
        // The converted price is used as is for absolute scale and replaced below for relative or
        // log scale.
        dp[1] = converter.yToPrice(screenY)

        // A relative or log scale shows transformed values, so the inverse turns the screen value
        // back into a real price.
        when (yType) {
            ScaleType.RELATIVE -> dp[1] = data.settings.percentScale.inverse(converter.yToPrice(screenY))
            ScaleType.LOG -> dp[1] = data.settings.logScale.inverse(converter.yToPrice(screenY))
            else -> Unit
        }

        // The edited point is written back through the points setter.
        core.points[pointNo] = dp

        // Whole-tool drags pass false here, so derived points are not recomputed once per moved
        // point.
        if (updateAdditional) {
            updateAdditionalPoints(ww, pointNo, data)
        }
    }

    /**
     * Hook to derive extra points after point pointNo changes. updateScreenPoints calls it with -1
     * for the first full derivation.
     */
    open fun updateAdditionalPoints(ww: ChartWindow, pointNo: Int, data: ChartData? = null) { }
    /**
     * Ray dash style applies to the ray and the generatix pens, and the main style to the line and
     * highlight pens.
     */
    fun setRayDashStyle(style: DashStyle) {
        penGeneratix.dashStyle = style
        penRay.dashStyle = style
    }
    fun setDashStyle(style: DashStyle) {
        pen.dashStyle = style
        penHighlight.dashStyle = style
    }
    /**
     * Halo and highlight get the same colour at alpha 125 so they read as a lighter version of the
     * line.
     */
    fun setLineColor(value: Int) {
        pen.color = value
        penHalo.color = getLighterColor(value)
        penGeneratix.color = value
        penRay.color = value
        penHighlight.color = getLighterColor(value)
    }
    fun setLineWidth(value: Float) {
        pen.strokeWidth = value

        // The halo is 2 dp wider than the line, so it shows around it when drawn underneath.
        penHalo.strokeWidth = 2.dp + value
        penHighlight.strokeWidth = value
        penGeneratix.strokeWidth = value
        penRay.strokeWidth = value

        // The hit size depends on the halo width, so it must be recomputed after every width
        // change.
        updateHitTest()
    }
    /**
     * Converts either only the visible points or all points, through the window's converter, into
     * a copy that then replaces screenPoints. Entries past the converted count keep their old
     * screen values. Without a converter nothing changes, and data is not used.
     */
    open fun updateScreenPointsAll(ww: ChartWindow, data: ChartData? = null, visibleState: Boolean = false) {
        val closeData = if (visibleState) core.getVisiblePointCount() else core.points.size()
        val converter = ww.cursorInfo ?: return

        val copyPrevScreenPoints = copyScreenPoints()

        for (i in 0 until closeData) {
            copyPrevScreenPoints[i][0] = converter.indexToX(core.points[i][0]).toDouble()

            copyPrevScreenPoints[i][1] = converter.priceToY(core.points[i][1]).toDouble()
        }

        screenPoints = copyPrevScreenPoints
    }
    /**
     * After the first call, only visible points are converted. The first call also derives the
     * additional points and then converts every point, so those get screen positions too.
     */
    fun updateScreenPoints(ww: ChartWindow, data: ChartData? = null) {
        updateScreenPointsAll(ww, data, visibleState = true)
        if (forceUpdateAdditionalPoints) {
            forceUpdateAdditionalPoints = false
            updateAdditionalPoints(ww, -1, data)
            updateScreenPointsAll(ww, data, visibleState = false)
        }
    }

    /**
     * True means the value is too large to draw. Callers skip drawing on true.
     */
    fun checkFiniteMagnitude(x: Float, y: Float): Boolean {
        val errorMessage = (x >= Float.MAX_VALUE || y >= Float.MAX_VALUE || x <= -Float.MAX_VALUE || y <= -Float.MAX_VALUE)
        return errorMessage
    }

    /**
     * Uses the Manhattan distance from the tap stored by processActivate. Example: from (10,10) to
     * (10.5,10.6) is 1.1, which reaches the 1 px threshold.
     */
    fun checkMinDistanceForStartMoving(x: Float, y: Float): Boolean {
        val distance = Math.abs(currentMovement.prevX - x) + Math.abs(currentMovement.prevY - y)
        return distance >= minDistanceForStartMoving
    }

    /**
     * Alpha 125 of 255 makes the colour roughly half transparent.
     */
    fun getLighterColor(value: Int) = ColorUtils.setAlphaComponent(value, 125)

    private fun updateHitTest() {
        // This is a squared value. Example with density 1 and line width 2: the halo is 4 wide, so
        // (4 + 10)² = 196.
        hitTestSize = (penHalo.strokeWidth.toDouble() + POINT_DX).pow(2)
    }

    /**
     * Returns the shared textBounds, so the result is only valid until the next call.
     */
    fun getTextRect(paint: Paint, text: String): Rect {
        paint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds
    }

    /**
     * Identity by default. Subclasses can reorder which handles are drawn on top and which win a
     * hit test.
     */
    open fun getPriorityIndex(i: Int): Int = i

    fun drawPoint(canvas: Canvas, ww: ChartWindow, x: Float, y: Float) {
        drawPoint(canvas, ww, x, y, selected = false)
    }

    /**
     * The handle box is always 14 dp square. shape is used only as the corner radius and does not
     * change the size.
     */
    fun drawPoint(canvas: Canvas, ww: ChartWindow, x: Float, y: Float, shape: Float = 14.dp, selected: Boolean) {
        var sizeF = SizeF(14.dp, 14.dp)

        if (checkFiniteMagnitude(x, y)) {
            return
        }

        val rect = RectF(x - (sizeF.width / 2), y - (sizeF.height / 2), x + (sizeF.width / 2), y + (sizeF.height / 2))
        // The inner box spans 2/3 of the outer one. Example at density 1, x = 50: outer 43..57,
        // inner about 45.33..54.67.
        val rectCenter = RectF(x - (sizeF.width / 3), y - (sizeF.height / 3), x + (sizeF.width / 3), y + (sizeF.height / 3))

        // A new Paint is allocated for each handle drawn.
        val paint = Paint()
        paint.isAntiAlias = true

        paint.color = pen.color
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRoundRect(rect, shape, shape, paint)

        // A selected handle becomes solid line colour, and others show a white centre inside a
        // line-coloured border.
        paint.color = if (selected) pen.color else mInnerPointColor
        canvas.drawRoundRect(rectCenter, shape, shape, paint)
    }

    /**
     * Null means the tool has no filled area, so isSelectedArea always returns false.
     */
    open fun selectionArea(): Path? = null

    /**
     * The icon and the selected state are read from core.isLocked each time they are queried, so
     * they follow the toggle at once.
     */
    protected fun initLockBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock =
            ToolMenuButton(
                    toolMenu,
                    icon = {
                        if (core.isLocked) {
                            AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_lock)
                        } else {
                            AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_unlock)
                        }
                    },
                    action = { core.isLocked = !core.isLocked; true },
                    isSelected = { core.isLocked }
            )

    /**
     * Removal is passed to the chart with this view.
     */
    protected fun initRemoveBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock =
            ToolMenuButton(
                    toolMenu,
                    icon = { AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_remove) },
                    action = { chart.removeTool(this); true }
            )

    protected fun initSettingsBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock =
            ToolMenuButton(
                    toolMenu,
                    icon = { AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_settings) },
                    action = { chart.showToolSettings(this); true }
            )

    private fun initLineColorBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock =
            ToolMenuButton(
                    toolMenu,
                    icon = { AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_line_color) },
                    action = { chart.showLineColorPicker(this); true },
                    color = { core.linePen.color }
            )

    /**
     * Shown only when the drawing is a ShapeDrawing.
     */
    private fun initFillColorBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock =
            ToolMenuButton(
                    toolMenu,
                    icon = { AppCompatResources.getDrawable(chart.context, R.drawable.ic_drawing_menu_fill_color) },
                    action = { chart.showFillColorPicker(this); true },
                    color = { core.fillPen.color },
                    isVisible = { core is ShapeDrawing }
            )

    /**
     * The button shows the current dash style and opens a popup with one choice per DashStyle
     * value. Applying and marking a choice are left to the chart.
     */
    private fun initDashStyleBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock {
        val dashes = ToolMenuButton(
                toolMenu,
                pen = {
                    Pen().apply {
                        dashStyle = core.linePen.dashStyle
                        color = chart.context.themeColor(R.attr.color_drawing_text_color)
                    }
                }
        )
        dashes.tag = "dashStyleBtn"
        // chart must be a ProChart here, or the cast throws.
        val popup = ToolMenu(chart as ProChart)
        for (dashStyle in DashStyle.values()) {
            popup.blocks.add(ToolMenuButton(
                    toolMenu,
                    action = { chart.applyDashStyle(dashStyle); true },
                    pen = {
                        Pen().apply {
                            this.dashStyle = dashStyle
                            color = chart.context.themeColor(R.attr.color_drawing_text_color)
                        }
                    },
                    isSelected = { chart.isDashStyleSelected(dashStyle) }
            ))
        }
        dashes.subMenu = popup
        return dashes
    }

    /**
     * The main button's preview reads pen.strokeWidth each time it is built, so it follows the
     * last chosen width.
     */
    private fun initLineWidthBlock(chart: ChartBase, toolMenu: ToolMenu): ToolMenuBlock {
        val lineWidth = ToolMenuButton(
                toolMenu,
                pen = {
                    Pen().apply {
                        strokeWidth = pen.strokeWidth
                        color = chart.context.themeColor(R.attr.color_drawing_text_color)
                    }
                }
        )
        lineWidth.tag = "lineWidthBtn"
        // chart must be a ProChart here, or the cast throws.
        val popup = ToolMenu(chart as ProChart)
        // At most LINE_WIDTH_COUNT widths are offered. A choice updates both core.linePen and this
        // view's pens, and the button counts as selected when pen.strokeWidth equals that width exactly.
        for (lineWidthValue in LineWidth.values().take(LINE_WIDTH_COUNT)) {
            popup.blocks.add(ToolMenuButton(
                    toolMenu,
                    action = {
                        this.core.linePen.width = lineWidthValue.dpWidth
                        setLineWidth(lineWidthValue.dpWidth)
                        true
                    },
                    pen = {
                        Pen().apply {
                            strokeWidth = lineWidthValue.dpWidth
                            color = chart.context.themeColor(R.attr.color_drawing_text_color)
                        }
                    },
                    isSelected = { pen.strokeWidth == lineWidthValue.dpWidth }
            ))
        }
        lineWidth.subMenu = popup
        return lineWidth
    }
}
