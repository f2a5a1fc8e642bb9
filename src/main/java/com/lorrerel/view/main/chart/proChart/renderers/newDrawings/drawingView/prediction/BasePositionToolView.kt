/*
 * Draws and edits a four-point position planner on the price chart: a base entry level, one level
 * above it and one below, and a right point that sets the width. Each draw refreshes cached base
 * values, fills the two zones, and scans candles from the base bar to the right bar for the first
 * one that reaches a level, marking that path with a rectangle and an arrow. While the tool is
 * selected or dragged whole, drawTextPlates computes quantity, P/L, offsets and percentages, draws
 * the plates and the order button, and stores the values that a later tap on that button sends to
 * the order form. Moves made by dragging and edits made in the settings are both clamped so the
 * upper point stays at least one tick above the base and the lower point at least one tick below
 * it.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.prediction

import java.util.UUID
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.text.TextPaint
import android.util.Size
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import com.lorrerel.MainApp
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.cache.ConversionKt.convert
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.types.AccountCategory
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.types.QuantityUnit
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator
import com.lorrerel.profinanceapi.utils.math.divideBy
import com.lorrerel.profinanceapi.utils.math.isEqualTo
import com.lorrerel.profinanceapi.utils.math.isGreaterOrEqual
import com.lorrerel.profinanceapi.utils.math.isLessOrEqual
import com.lorrerel.profinanceapi.utils.roundVolume
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.canvas.containsPoint
import com.lorrerel.utils.canvas.drawArrow
import com.lorrerel.utils.canvas.drawPolygon
import com.lorrerel.utils.canvas.drawPolygonPath
import com.lorrerel.utils.canvas.drawRoundRectPath
import com.lorrerel.utils.canvas.drawTextLayout
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.formatPrice
import com.lorrerel.utils.extension.getOrderTypeOptions
import com.lorrerel.utils.extension.pickProductType as getTradeType
import com.lorrerel.utils.extension.formatVolume
import com.lorrerel.view.main.chart.proChart.renderers.indicators.ValueType
import com.lorrerel.utils.extension.resolvePrice
import com.lorrerel.utils.extension.roundToTick
import com.lorrerel.utils.extension.scale as scaled
import com.lorrerel.utils.extension.toScaledBigDecimal
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.LineDrawing
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.utils.panel.LineWidth
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.ChartIndex
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.MenuBlock
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ToolMenu
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingColor
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingNumberMinMax
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPen
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.positions.PositionDrawing as BasePositionToolCore
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.SelectionState
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class BasePositionToolView(core: Drawing) : ToolView(core) {

    /**
     * Direction flag, 0 by default and overridden by subclasses; 0 gives P/L a positive sign and
     * makes findPointsMT check the lower level before the upper one.
     */
    open val side = 0
    /**
     * Screen y anchors for the stop plate, profit plate and order button; drawTextPlates moves
     * each plate a fixed distance away from its anchor, on the side away from the base line.
     */
    open var slY: Float = 0f
    open var tpY: Float = 0f
    open var marketButtonY: Float = 0f

    /**
     * Percentage distances of stop and profit from the open price, written by drawTextPlates and
     * sent as PERCENT amounts when the order button is tapped.
     */
    private var sl_openPrice: BigDecimal? = null
    private var tp_openPrice: BigDecimal? = null
    /**
     * Absolute distances in ticks between the open price and the stop or profit price, written by
     * drawTextPlates and sent as OFFSET amounts.
     */
    private var slOffset: Long = 0
    private var tpOffset: Long = 0

    /**
     * Vertical gap between a stop or profit anchor and the centre of its text plate.
     */
    var topBottomPlateOffset = NumberFormatter.dpToPx(22)

    /**
     * Base price minus upper price, and base price minus lower price, captured by processActivate
     * at the start of a whole-tool drag so moveScreenPoints can keep both levels at a fixed price
     * distance from the base.
     */
    var topDifPrice: Float = 0.0f
    var bottomDifPrice: Float = 0.0f

    /**
     * Roles of the four core points; the settings, creation and clamping code also addresses them
     * by the literal indices 0 to 3.
     */
    var indexBase = 0
    var indexTop = 1
    var indexBottom = 2
    var indexRight = 3

    open val topColor = Color.GREEN
    open val bottomColor = Color.GREEN

    /**
     * Refreshed by initCalculatingVars on each draw; the bar indices are point x values truncated
     * to Int, and they stay at NaN and -1 until the first draw.
     */
    private var basePrice = Double.NaN
    private var baseTime = Double.NaN
    private var rightTime = Double.NaN
    private var baseIndex = -1
    private var rightIndex = -1

    open var slPrice = Double.NaN
    open var tpPrice = Double.NaN

    /**
     * Initial arrow style; initResources replaces its colour, dash style and width with the values
     * stored in the core drawing.
     */
    private val arrowPen: PaintConfig = PaintConfig().apply {
        strokeWidth = LineWidth.WIDTH_1.dpWidth
        dashStyle = LineStyle.SOLID
        color = MainApp.appAccess.getContext().getColor(R.color.drawing_short_long_arrow)
    }

    /**
     * Order in which drawAllPoints paints handles: upper, lower, right, then base last so that the
     * base handle ends up on top.
     */
    private var priorityArr = intArrayOf(1, 2, 3, 0)

    /**
     * Position size from the last drawTextPlates run, passed to the order form on tap; it stays
     * zero until plates have been drawn once.
     */
    private var qty: BigDecimal = BigDecimal.ZERO
    open val marketButtonColor = Color.WHITE

    /**
     * Outline of the order button, emptied at the start of every draw and rebuilt only when the
     * button is drawn, so hit tests on it can succeed only while the button is visible.
     */
    private var createOrderButton = Path()

    /**
     * Paints a 38 dp round button centred on centerPoint, using a half-transparent accent fill, a
     * half-transparent white ring and a 20 dp icon tinted with the label text colour.
     */
    private fun drawCreateOrderButton(context: Context, canvas: Canvas, centerPoint: PointF, accentColor: Int) {
        val size = NumberFormatter.dpToPx(38)
        val radius = size / 2
        val rectF = RectF(centerPoint.x - radius, centerPoint.y - radius, centerPoint.x + radius, centerPoint.y + radius)

        // plate is the same object as plateBackgroundPen, so colour and style changes made through
        // it reach the paint passed below.
        val plate = plateBackgroundPen

        // 1. Фон кнопки цветом accentColor с прозрачностью 50%
        plate.color = NumberFormatter.withAlphaPercent(accentColor, 50)
        plate.style = Paint.Style.FILL_AND_STROKE
        // Besides painting, this call writes the circle outline into createOrderButton, which
        // isSelectCheck and processSingleTap test against.
        canvas.drawRoundRectPath(createOrderButton, rectF, size, size, size, size, plateBackgroundPen.paint)

        // 1.5. Border
        plate.color = NumberFormatter.withAlphaPercent(Color.WHITE, 50)
        plate.style = Paint.Style.STROKE
        canvas.drawOval(rectF, plateBackgroundPen.paint)

        // 2. Иконка
        val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_order_entry)
        if (iconDrawable != null) {
            val iconSize = NumberFormatter.dpToPx(20)
            iconDrawable.setColorFilter(textPen.color, PorterDuff.Mode.SRC_ATOP)

            // The icon is rasterised again on every call at 20 dp square, then centred inside the
            // button rectangle.
            val iconBitmap = iconDrawable.toBitmap(iconSize.toInt(), iconSize.toInt())

            val iconX = rectF.centerX() - iconSize / 2
            val iconY = rectF.centerY() - iconSize / 2

            canvas.drawBitmap(iconBitmap, iconX, iconY, Paint())
        }
    }

    /**
     * Draws a rounded label box centred on center: the box is the measured text plus 8 dp
     * horizontal and 2 dp vertical padding on each side, so 100 by 30 px text at one pixel per dp
     * gives a 116 by 34 px box.
     */
    private fun drawPlate(
        canvas: Canvas, center: PointF, fill: Int, text: String, textSize: Size
    ) {
        val paddingX = NumberFormatter.dpToPx(8)
        val paddingY = NumberFormatter.dpToPx(2)
        val corner = NumberFormatter.dpToPx(2)

        val width = paddingX * 2 + textSize.width
        val height = paddingY * 2 + textSize.height
        val rect =
            RectF(center.x - width / 2, center.y - height / 2, center.x - width / 2 + width, center.y - height / 2 + height)

        plateBackgroundPen.color = fill
        plateBackgroundPen.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRoundRect(rect, corner, corner, plateBackgroundPen.paint)

        plateBackgroundPen.color = NumberFormatter.withAlphaPercent(Color.WHITE, 50)
        plateBackgroundPen.style = Paint.Style.STROKE
        canvas.drawRoundRect(rect, corner, corner, plateBackgroundPen.paint)

        // A copy of the shared text paint, so setting left alignment here does not affect other
        // users of textPen.
        val textPenLocal = TextPaint(textPen.paint)
        textPenLocal.textAlign = Paint.Align.LEFT
        // Text starts at the padded top-left corner and wraps at the full box width, which is
        // wider than the measured text.
        canvas.drawTextLayout(
            text, textPenLocal, width.toInt(),
            rect.left + paddingX,
            rect.top + paddingY
        )
    }

    /**
     * Метод выводит плашку на вертикальной оси цен
     * @param price - цена для которой отрисовывается плашка
     * @param ww - экран MDI чарта
     * @param color - цвет фона плашки
     * @param textColor - цвет текста
     * @param zOrder - z-order плашки
     */
    private fun drawPricePlate(price: Double, ww: ChartViewport, color: Int, textColor: Int, zOrder: Int) {
        // Skips the label only when the core is a position drawing whose setting is false; a null
        // setting or another core type still produces the label.
        if ((core as? BasePositionToolCore)?.showPricesOnPriceScale == false) return
        val xLabel = ww.chart.symbol?.formatPrice(price) ?: ""
        // The label is queued on the viewport layer rather than painted here, so the price axis
        // draws it with the given priority.
        ww.layerItems.add(
            PriceLabel(
                PointerPriority.DrawingPriority(
                    zOrder
                ), price, color, xLabel, null, null, null, textColor, 255
            )
        )

    }

    /**
     * Width is the widest line and height is the sum of the line bounds plus one line spacing
     * (descent minus ascent) between consecutive lines; two 20 px lines with a 24 px spacing give
     * 64 px.
     */
    private fun getTextSize(text: String): Size {
        var width = 0
        var height = 0
        val split = text.split("\n")
        split.forEachIndexed { index, s ->
            val rect = getTextRect(textPen.paint, s)
            width = width.coerceAtLeast(rect.width())
            height += rect.height()
            if (index + 1 < split.size) height += textPen.paint.descent()
                .toInt() - textPen.paint.ascent().toInt()
        }
        return Size(width, height)
    }

    /**
     * Rectangle from p1 to p2 with its left edge at p1.x and its top at the smaller y; the width
     * is the absolute x difference, so it always extends to the right of p1.
     */
    private fun getMTRect(p1: PointF, p2: PointF): RectF {
        val minWith = abs(p2.x - p1.x)
        val minHeight = abs(p2.y - p1.y)
        return if (p1.y < p2.y) RectF(
            p1.x, p1.y, p1.x + minWith, p1.y + minHeight
        )
        else RectF(p1.x, p2.y, p1.x + minWith, p2.y + minHeight)
    }

    /**
     * Returns the vertical shift for the base-line plate; the shift is non-zero only when the tool
     * is narrower than the plate plus 25 dp.
     */
    private fun getCenterPlateOffset(textSize: Size): Float {
        val threshold = NumberFormatter.dpToPx(25)

        //Порог высоты для изменения позиции плашки центральных линий. Если высота фигуры меньше - плашка не смещается.
        val heightThreshold = NumberFormatter.dpToPx(60)
        val offset = NumberFormatter.dpToPx(30)
        val width = abs(
            screenPoints.getPoint(indexRight).getValue(0) - screenPoints.getPoint(indexBase).getValue(0)
        )
        // Если ширина плашек больше ширина фигуры - двигаем плашки
        if (width < textSize.width + threshold) {
            // h1 is the screen space above the base up to the upper point, and h2 is the space
            // below it down to the lower point.
            val h1 = screenPoints.getPoint(indexBase).getValue(1) - screenPoints.getPoint(indexTop).getValue(
                1
            )
            val h2 = screenPoints.getPoint(indexBottom).getValue(1) - screenPoints.getPoint(indexBase).getValue(
                1
            )
            // Example: text 120 px wide, tool 100 px wide, h1 80 and h2 40, so 100 is below 145,
            // the larger half exceeds 60 dp, and h2 is smaller by 40, which gives -30 dp (plate
            // moved up).
            return if (max(h1, h2) < heightThreshold) 0f
            // смещаем наверх, только если над базовой точкой заметно больше места, чем под ней
            else if (!(h2 >= h1) && !(abs(h1 - h2) < 1)) -offset
            else offset
        }
        return 0f
    }

    /**
     * Returns the start and end points of the arrow, or null when the viewport, series, symbol or
     * position core is missing, when the right bar lies before the base bar, or when no usable end
     * point is found.
     */
    private fun findPointsMT(ww: ChartViewport): Pair<PointF, PointF>? {
        val mapper = ww.cursorInfo ?: return null
        val drawing = core as? BasePositionToolCore ?: return null
        val series = ww.chart.mainSeries as? ChartSeriesData ?: return null
        val symbol = ww.chart.symbol ?: return null

        val xStep = ww.xScale
        // The level prices are rounded to the tick so that comparisons with candle highs and lows
        // use the same grid as basePrice.
        val bottom = symbol.roundToTick(drawing.points.getPoint(indexBottom).getValue(1))
        val top = symbol.roundToTick(drawing.points.getPoint(indexTop).getValue(1))

        if (rightIndex < baseIndex) {
            return null
        }

        var startIdx = -1
        var endIdx = -1
        var x1 = Float.NaN
        var y1 = Float.NaN
        var x = Float.NaN
        var y2 = Float.NaN

        // Ищем первую свечу после базовой, дошедшую до уровня тейк-профита или стоп-лосса
        var index = baseIndex
        // Walks bar indices from baseIndex up to and including rightIndex; the check at the bottom
        // of the loop ends the walk at rightIndex.
        while (true) {
            val high = series.valueAt(index, ChartIndex.HIGH_INDEX)
            val low = series.valueAt(index, ChartIndex.LOW_INDEX)

            // The start is the first bar whose high-low range contains the base price, and bars
            // before it are ignored for level hits.
            if (startIdx == -1 && basePrice.isLessOrEqual(high) && basePrice.isGreaterOrEqual(low)) {
                x1 = mapper.indexToX(index)
                y1 = screenPoints.getPoint(indexBase).getValue(1).toFloat()
                startIdx = index
            }

            if (startIdx != -1) {
                // endIdx follows the last scanned bar whose high and low are both positive, so
                // bars with zero values are not taken as the end point.
                if (high > 0 && low > 0) {
                    endIdx = index
                }

                // Example for side 0 with base 100, upper level 110, lower level 95: a start bar
                // of 101/99 hits neither level; a next bar of 104/94 contains 95, so the arrow
                // ends at the lower level on that bar.
                if (getSide() == 0) {
                    // Buy
                    if (bottom.isLessOrEqual(high) && bottom.isGreaterOrEqual(low)) {
                        x = mapper.indexToX(index)
                        y2 = screenPoints.getPoint(indexBottom).getValue(1).toFloat()
                        break
                    }
                    if (top.isLessOrEqual(high) && top.isGreaterOrEqual(low)) {
                        x = mapper.indexToX(index)
                        y2 = screenPoints.getPoint(indexTop).getValue(1).toFloat()
                        break
                    }
                } else {
                    // Sell
                    if (top.isLessOrEqual(high) && top.isGreaterOrEqual(low)) {
                        x = mapper.indexToX(index)
                        y2 = screenPoints.getPoint(indexTop).getValue(1).toFloat()
                        break
                    }
                    if (bottom.isLessOrEqual(high) && bottom.isGreaterOrEqual(low)) {
                        x = mapper.indexToX(index)
                        y2 = screenPoints.getPoint(indexBottom).getValue(1).toFloat()
                        break
                    }
                }
            }
            // Reaching the right bar without a hit clears the end point and sets index to -1,
            // which marks this case for the fallback below.
            if (index == rightIndex) {
                x = Float.NaN
                y2 = Float.NaN
                index = -1
                break
            }
            index++
        }
        if (startIdx == -1) {
            return null
        }
        // With no level hit, the end moves to the last valid bar's close, but only if that close
        // lies between the two levels and differs from the base price; otherwise y2 stays NaN and
        // null is returned.
        if (index == -1 && endIdx != -1) {
            x = mapper.indexToX(endIdx)
            val y = series.valueAt(endIdx, ChartIndex.CLOSE_INDEX)
            if (y.isGreaterOrEqual(bottom) && y.isLessOrEqual(top) && !y.isEqualTo(basePrice)) y2 = mapper.priceToY(y)
        }
        if (endIdx != -1 && !y2.isNaN()) {
            // Both points are moved right by half of the viewport's xScale.
            val halfStep = (xStep / 2).toFloat()
            return Pair(
                PointF(x1 + halfStep, y1),
                PointF(x + halfStep, y2)
            )
        }
        return null
    }

    /**
     * Caches the base price (rounded to the tick when a symbol exists), base and right x values
     * and their truncated bar indices; it returns early without changing anything when there is no
     * viewport mapper or position core.
     */
    private fun initCalculatingVars(ww: ChartViewport) {
        val mapper = ww.cursorInfo ?: return
        val drawing = core as? BasePositionToolCore ?: return

        val symbol = ww.chart.symbol
        basePrice = symbol?.let { it.roundToTick(drawing.points.getPoint(indexBase).getValue(1)) }
            ?: drawing.points.getPoint(indexBase).getValue(1)

        baseTime = drawing.points.getPoint(indexBase).getValue(0)
        rightTime = drawing.points.getPoint(indexRight).getValue(0)
        baseIndex = baseTime.toInt()
        rightIndex = rightTime.toInt()
    }

    /**
     * Applies a point edit from the settings dialog, then clamps the edited point; p0 to p3 are
     * read after the write, so the limits use the new values.
     */
    private fun updateSettingScreenPoints(indexPoint: Int, newScreenPoint: PointValues) {
        val symbolInfo = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[core.symbolId]
            ?: return

        core.points.getPoint(indexPoint).setValue(0, newScreenPoint.getValue(0))
        core.points.getPoint(indexPoint).setValue(1, newScreenPoint.getValue(1))

        val p0 = core.points.getPoint(0)
        val p1 = core.points.getPoint(1)
        val p2 = core.points.getPoint(2)

        val p3 = core.points.getPoint(3)

        // Example with a tick of 1, upper level 110 and lower level 95: the base may range from 96
        // to 109, and the upper level may not go below base plus 1 tick.
        val pBotAllowedMax = symbolInfo.applyTickOffset(p1.getValue(1), -1.0)
        val pTopAllowedMin = symbolInfo.applyTickOffset(p2.getValue(1), 1.0)


        val p1AllowedMax = symbolInfo.applyTickOffset(p0.getValue(1), 1.0)
        val p2AllowedMin = symbolInfo.applyTickOffset(p0.getValue(1), -1.0)

        if (indexPoint == 0) {
            var allowedPrice: Double? = null
            // A base set to 112 exceeds 109, so it becomes 109; a base below 96 becomes 96;
            // otherwise it keeps its value.
            if (pBotAllowedMax < p0.getValue(1)) { //если вверхний невозможен то двигаем вниз
                allowedPrice = pBotAllowedMax
            }
            if (allowedPrice == null && pTopAllowedMin > p0.getValue(1)) { //если вниз невозможно - то вверх
                allowedPrice = pTopAllowedMin
            }
            if (allowedPrice == null) {  //если двигать возможно, то не двигаем вообще
                allowedPrice = p0.getValue(1)
            }


            core.points.getPoint(indexPoint).setValue(1, allowedPrice)
            core.points.getPoint(3).setValue(1, allowedPrice)

        } else if (indexPoint == 1 && p1.getValue(1) < p1AllowedMax) {
            // The upper point may not drop below one tick above the base, and the lower point may
            // not rise above one tick below it.
            core.points.getPoint(indexPoint).setValue(1, p1AllowedMax)
        } else if (indexPoint == 2 && p2AllowedMin < p2.getValue(1)) {
            core.points.getPoint(indexPoint).setValue(1, p2AllowedMin)
        }


        // Editing the base time moves base, upper and lower points to the earlier of the base and
        // right times, so the right point never ends up left of them.
        if (indexPoint == 0) {
            val minRight = p3.getValue(0).takeIf { p0.getValue(0) > p3.getValue(0) } ?: p0.getValue(0)
            for (i in 0..2) {
                core.points.getPoint(i).setValue(0, minRight)
            }
        } else if (indexPoint == 3 && p0.getValue(0) > p3.getValue(0)) {
            // Editing the right time to a value before the base snaps it to the base time.
            core.points.getPoint(indexPoint).setValue(0, p0.getValue(0))
        }
    }

    /**
     * The menu is cached through a weak reference and rebuilt with the same four blocks whenever
     * the cached one has been collected.
     */
    override fun createToolMenu(chart: ProChart): ToolMenu {
        var menu = toolMenu?.get()
        if (menu == null) {
            menu = ToolMenu(chart)
            menu.blocks.add(MenuBlock(chart))
            menu.blocks.add(initLockBlock(chart, menu))
            menu.blocks.add(initSettingsBlock(chart, menu))
            menu.blocks.add(initRemoveBlock(chart, menu))
            toolMenu = menu.weakReference()
        }
        return menu
    }

    override fun draw(canvas: Canvas, ww: ChartViewport) {
        // A local 30% white paint for the base-line band, reused later in full white for the base
        // line itself.
        val fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = NumberFormatter.withAlphaPercent(Color.WHITE, 30)

        val pointsUp = ArrayList<PointF>()
        val pointsDown = ArrayList<PointF>()

        // Must run before findPointsMT and drawTextPlates, which read basePrice and the bar
        // indices it caches.
        initCalculatingVars(ww)

        val xBase = screenPoints.getPoint(indexBase).getValue(0).toFloat()
        val yBase = screenPoints.getPoint(indexBase).getValue(1).toFloat()
        val xLeftTop = screenPoints.getPoint(indexTop).getValue(0).toFloat()
        val yLeftTop = screenPoints.getPoint(indexTop).getValue(1).toFloat()
        val xLeftBottom = screenPoints.getPoint(indexBottom).getValue(0).toFloat()
        val yLeftBottom = screenPoints.getPoint(indexBottom).getValue(1).toFloat()
        val xRight = screenPoints.getPoint(indexRight).getValue(0).toFloat()
        val yRight = screenPoints.getPoint(indexRight).getValue(1).toFloat()


        // рисуем прямоугольник над базовой линией
        val pointBase = PointF(xBase, yBase)
        val pointLeftTop = PointF(xLeftTop, yLeftTop)
        val pointRight = PointF(xRight, yRight)

        // Upper zone polygon: base, upper-left, upper-right, right point, and back to base, closed
        // explicitly.
        pointsUp.add(pointBase)
        pointsUp.add(pointLeftTop)
        pointsUp.add(PointF(xRight, pointLeftTop.y))
        pointsUp.add(PointF(pointRight.x, pointRight.y))
        pointsUp.add(PointF(pointBase.x, pointBase.y))


        // рисуем прямоугольник под базовой линией
        pointsDown.add(PointF(xBase, yBase))
        // Lower zone polygon built the same way from the lower-left corner.
        pointsDown.add(PointF(xLeftBottom, yLeftBottom))
        pointsDown.add(PointF(xRight, yLeftBottom))
        pointsDown.add(PointF(xRight, yRight))
        pointsDown.add(PointF(xBase, yBase))


        // A band 1 dp above and below the base line between the base and right points, which share
        // a price.
        canvas.drawRect(
            pointBase.x - NumberFormatter.dpToPx(1),
            pointBase.y - NumberFormatter.dpToPx(1),
            pointRight.x + NumberFormatter.dpToPx(1),
            pointRight.y + NumberFormatter.dpToPx(1),
            fillPaint
        )

        fillPen.style = Paint.Style.FILL_AND_STROKE
        fillPen.paint.strokeWidth = NumberFormatter.dpToPx(1)


        fillPen.color = getTopColor()
        canvas.drawPolygon(fillPen, pointsUp, Paint.Style.FILL_AND_STROKE)

        fillPen.color = getBottomColor()
        canvas.drawPolygon(fillPen, pointsDown, Paint.Style.FILL_AND_STROKE)

        fillPaint.color = Color.WHITE
        canvas.drawLine(pointBase.x, pointBase.y, pointRight.x, pointRight.y, fillPaint)

        val pair = findPointsMT(ww)
        if (pair != null) {
            // If the arrow ends higher on screen than it starts, the path rectangle takes the
            // upper colour, otherwise the lower colour, with alpha raised by a tenth and capped at
            // 255; alpha 128 becomes 140.
            if (pair.first.y > pair.second.y)
                fillPen.color = ColorUtils.setAlphaComponent(
                    getTopColor(),
                    min(
                        255,
                        ((getTopColor() shr 24 and 0xff) * 0.1 + (getTopColor() shr 24 and 0xff)).toInt()
                    )
                )
            else
                fillPen.color = ColorUtils.setAlphaComponent(
                    getBottomColor(),
                    min(
                        255,
                        ((getBottomColor() shr 24 and 0xff) * 0.1 + (getBottomColor() shr 24 and 0xff)).toInt()
                    )
                )
            canvas.drawRect(getMTRect(pair.first, pair.second), fillPen.paint)
            canvas.drawArrow(arrowPen, pair.first, pair.second)
        }
        // Cleared before the plates are drawn, so the button stays hittable only while the plates
        // are shown.
        createOrderButton.reset()
        var centerBottom: PointF? = null
        // Plates are drawn only while selected or during a whole-tool drag; the arrow end, if any,
        // supplies the price used for P/L.
        if (currentSelection?.currentState == SelectionState.SELECTED || currentMovement?.wholeTool == true) {
            centerBottom = pair?.second
            drawTextPlates(canvas, ww, centerBottom)
        }

        super.draw(canvas, ww)
    }

    @JvmName("getTopColorOf") fun getTopColor(): Int {
        return topColor
    }

    @JvmName("getBottomColorOf") fun getBottomColor(): Int {
        return bottomColor
    }

    fun getArrowPen(): PaintConfig {
        return arrowPen
    }

    @JvmName("getSideOf") fun getSide(): Int {
        return side
    }

    open fun setTp_openPrice(tpOpenPrice: BigDecimal?) {
        tp_openPrice = tpOpenPrice
    }

    open fun getTp_openPrice(): BigDecimal? {
        return tp_openPrice
    }

    open fun setSl_openPrice(slOpenPrice: BigDecimal?) {
        sl_openPrice = slOpenPrice
    }

    open fun getSl_openPrice(): BigDecimal? {
        return sl_openPrice
    }

    @JvmName("setSlYOf") fun setSlY(y: Float) {
        slY = y
    }

    @JvmName("setTpYOf") fun setTpY(y: Float) {
        tpY = y
    }

    @JvmName("getSlYOf") fun getSlY(): Float {
        return slY
    }

    @JvmName("getTpYOf") fun getTpY(): Float {
        return tpY
    }

    @JvmName("setMarketButtonYOf") fun setMarketButtonY(y: Float) {
        marketButtonY = y
    }

    @JvmName("getMarketButtonYOf") fun getMarketButtonY(): Float {
        return marketButtonY
    }

    @JvmName("getMarketButtonColorOf") fun getMarketButtonColor(): Int {
        return marketButtonColor
    }

    private fun drawTextPlates(canvas: Canvas, ww: ChartViewport, p2: PointF?) {
        val mapper = ww.cursorInfo
            ?: return
        val series =
            ww.chart.mainSeries as? ChartSeriesData ?: return
        val symbol = ww.chart.symbol ?: return
        val userInfo1: Position =
            ww.chart.account ?: return
        // Amount currency and precision come from the primary group or, for multi-asset accounts,
        // from the group that matches the instrument currency when one exists.
        var userInfor = userInfo1.primaryGroup ?: return
        val userInfo = userInfo1


        getSide()

        if (userInfo.isMultiAsset) {
            userInfor = (userInfo.findAccountGroup(
                symbol.getInstrumentCurrency()
            ) ?: userInfor)
        }

        // All prices are rounded to the tick and scaled to 9 decimals, and the open price is also
        // converted to ticks so that stop and profit distances can be taken in ticks.
        val openPrice: BigDecimal = symbol.roundToTick(basePrice).toScaledBigDecimal(9)
        val longBase = symbol.convertPriceToTicks(openPrice).toLong()
        val slPrice: BigDecimal =
            symbol.roundToTick(slPrice).toScaledBigDecimal(9)
        // The tick distance is absolute and is kept in a field so that processSingleTap can send
        // it later.
        slOffset = Math.abs(longBase - symbol.convertPriceToTicks(slPrice).toLong())
        val slText = symbol.formatPrice(
            slOffset.toBigDecimal(), AppSettings.FeatureFlags.offsetType == QuantityUnit.POINTS
        )

        val tpPrice: BigDecimal =
            symbol.roundToTick(tpPrice).toScaledBigDecimal(9)
        tpOffset = Math.abs(longBase - symbol.convertPriceToTicks(tpPrice).toLong())
        val tpText = symbol.formatPrice(
            tpOffset.toBigDecimal(), AppSettings.FeatureFlags.offsetType == QuantityUnit.POINTS
        )


        // цена, по которой считается текущий P/L
        var closePrice = BigDecimal.ZERO
        // The P/L price is the arrow end's price; without an arrow it is the close of the right
        // bar, and if that is zero it falls back to resolvePrice for the account and side.
        if (p2 != null) {
            closePrice = symbol.roundToTick(mapper.yToPrice(p2.y)).toScaledBigDecimal(9)
        } else {
            closePrice = symbol.roundToTick(
                series.valueAt(rightIndex, ChartIndex.CLOSE_INDEX)
            ).toScaledBigDecimal(9)
            if (closePrice.signum() == 0) {
                closePrice = symbol.roundToTick(
                    symbol.resolvePrice(userInfo, getSide())
                ).toScaledBigDecimal(9)
            }
        }

        val contractSize = symbol.contractSize

        // Equity is always taken from the primary group (not from the currency group chosen above)
        // and is zero when missing.
        val availableFunds = userInfo.primaryGroup?.equityTotal?.toBigDecimal()
            ?: BigDecimal.ZERO
        // Example: equity 10000 with riskValue 2 gives 200 of risk money.
        val riskMoney = availableFunds.multiply(((core as BasePositionToolCore).riskValue / 100).toBigDecimal())
        val groupCode = symbol.getInstrumentCurrency()
        val quoteCode = userInfor.currency ?: ""

        // Rate for one unit of instrument currency in the group currency; when it is null the
        // method returns before drawing anything, so neither plates nor the button appear.
        val rightToQuoteRate = convert(symbol, userInfo, 1, groupCode, quoteCode) ?: return

        //если выбрана кнопка "Доступные средства" то расчитываем размер позиции по заданному РИСКу
        (core as BasePositionToolCore).calculateParameters.let {
            // Example: risk 200, open 1.2000, stop 1.1950, rate 1 and contract size 100000 give
            // 200 / 0.005 / 100000 = 0.4, rounded to a step of 0.01 when the lot decimals are 2.
            if (it == BasePositionToolCore.ParametersMode.AVAILABLE_FUNDS) {
                val priceDiff: BigDecimal =
                    openPrice.subtract(slPrice).scaled(9)

                val tmp = priceDiff.multiply(rightToQuoteRate)

                qty = roundVolume(
                    riskMoney.divideBy(tmp).divideBy(contractSize).abs(),
                    BigDecimal.ONE.movePointLeft(symbol.getLotDecimalsFor(userInfo.currencyId))
                )

            }
            //если выбран кнопка "расчитывать параметры по кол-ву" то расчитываем ТхП
            else {
                val tradeType = symbol.getTradeType(
                    AppSettings.FeatureFlags.productType, userInfo.currencyId
                )
                // In quantity mode the user's quantity (1 when unset) is normalised by
                // OrderVolumeCalculator for this symbol, account currency and trade type.
                val setQty = ((core as BasePositionToolCore).qty ?: 1).toBigDecimal()
                qty = OrderVolumeCalculator.INSTANCE.normalizeVolume(
                    setQty,
                    symbol,
                    true,
                    userInfo.currencyId,
                    tradeType,
                    true, null, true
                )
            }
        }

        // Reward-to-risk ratio (tp - open) / (open - sl): open 100, tp 110, sl 95 gives 2, and tp
        // 90, sl 105 also gives 2. The P/L below is (close - open) × sign × rate × qty × contract
        // size, so close 1.2030, open 1.2000, qty 0.4 and contract 100000 give 120.
        val TPPerUnit: BigDecimal = tpPrice.subtract(openPrice).divideBy(openPrice.subtract(slPrice))

        //значение P/L к выводу на экран
        val assumedDeposit =
            (closePrice.subtract(openPrice)).scaled(9)
                .multiply(
                    if (getSide() == 0) BigDecimal(1) else BigDecimal(
                        -1
                    )
                )
                .multiply(rightToQuoteRate).multiply(qty).multiply(contractSize)

        //процент тейк профита
        val priceDiff = tpPrice.subtract(openPrice).divideBy(openPrice).multiply(BigDecimal(100))
        // Stores the profit distance as a percentage of the open price, for example 10 for open
        // 100 and profit 110.
        setTp_openPrice(priceDiff.abs())

        // TP is equity plus the money gained at the profit level; the stop percentage is stored
        // just above, and SL below is equity minus the money lost at the stop.
        val deltaTP = (openPrice.subtract(tpPrice)).scaled(9).abs()
        val priceTP = ((rightToQuoteRate.multiply(deltaTP)).multiply(qty)).multiply(contractSize)
        val TP = availableFunds.add(priceTP)

        //процент стоп лосса
        setSl_openPrice(BigDecimal(100).multiply(slPrice.subtract(openPrice).abs()).divideBy(openPrice))

        val deltaSL = (slPrice.subtract(openPrice)).scaled(9).abs()
        val priceSL = ((rightToQuoteRate.multiply(deltaSL)).multiply(qty)).multiply(contractSize)
        val SL = availableFunds.subtract(priceSL)

        // Horizontal midpoint between the base and right points; all plates and the button are
        // centred on it.
        val collectRight: Float =
            (((screenPoints.getPoint(indexRight).getValue(0) - screenPoints.getPoint(indexBase).getValue(0)) / 2) + screenPoints.getPoint(
                indexBase
            ).getValue(0)).toFloat()

        // Level colours are forced to full alpha so that the plates stay opaque even when the zone
        // fill colours are translucent.
        val tpColor = NumberFormatter.withAlphaPercent((core as BasePositionToolCore).profitLevelColor, 100)
        val slColor = NumberFormatter.withAlphaPercent((core as BasePositionToolCore).stopLevelColor, 100)
        val lineOffset = topBottomPlateOffset
        val sideSL = slText
        val sideTP = tpText
        val profitText =
            "${StringResources.INSTANCE.getString(R.string.drawing_short_long_position_profit)} ${
                symbol.formatPrice(tpPrice.toDouble())
            } (${getTp_openPrice()?.toDouble()?.formatNumber(2)}%) $sideTP,\n${
                StringResources.INSTANCE.getString(R.string.drawing_short_long_position_amount)
            } ${TP.formatNumber(userInfor.precision)}"
        // The profit plate sits lineOffset below tpY when tpY is lower on screen than the base,
        // and lineOffset above it otherwise.
        drawPlate(
            canvas, PointF(
                collectRight,
                if (getTpY() > screenPoints.getPoint(indexBase).getValue(1)) getTpY() + lineOffset else getTpY() - lineOffset
            ), tpColor, profitText, getTextSize(profitText)
        )
        // Stop and profit axis labels use z-order 1, and the open-price label uses 0.
        drawPricePlate(tpPrice.toDouble(), ww, tpColor, Color.WHITE, 1)

        //Плашка базовой линии
        val baseText =
            "${StringResources.INSTANCE.getString(R.string.drawing_short_long_position_pl)} ${
                assumedDeposit.formatNumber(userInfor.precision)
            }, ${StringResources.INSTANCE.getString(R.string.drawing_short_long_position_qty)} ${
                symbol.formatVolume(qty, AppSettings.FeatureFlags.amountInLots, userInfo.currencyId, null)
            }\n${
                StringResources.INSTANCE.getString(R.string.drawing_short_long_position_ratio)
            } ${TPPerUnit.toDouble().formatNumber(2)}"
        // The base plate shows P/L, quantity and the reward-to-risk ratio, and is shifted by
        // getCenterPlateOffset when it would not fit inside the tool.
        val bottomTextSize = getTextSize(baseText)

        val jOffset = getCenterPlateOffset(bottomTextSize)
        val opColor: Int
        // A positive P/L uses the profit colour; zero or negative uses the stop colour.
        if (assumedDeposit > BigDecimal.ZERO) {
            opColor = tpColor
        } else
            opColor = slColor
        drawPlate(
            canvas, PointF(
                collectRight, screenPoints.getPoint(indexBase).getValue(1).toFloat() + jOffset
            ), opColor, baseText, bottomTextSize
        )

        // Отрисовываем ценник с ценой открытия
        drawPricePlate(
            openPrice.toDouble(), ww,
            Color.WHITE, ContextCompat.getColor(
                ww.chart.context, R.color.chart_TradingMainTextColorDark
            ), 0
        )


        // The stop plate mirrors the profit plate around slY and shows the stop price, percentage,
        // tick offset and resulting amount.
        val stopText =
            "${StringResources.INSTANCE.getString(R.string.drawing_short_long_position_stop)} ${
                symbol.formatPrice(slPrice.toDouble())
            } (${getSl_openPrice()?.toDouble()?.formatNumber(2)}%) $sideSL,\n${
                StringResources.INSTANCE.getString(R.string.drawing_short_long_position_amount)
            } ${SL.formatNumber(userInfor.precision)}"
        drawPlate(
            canvas, PointF(
                collectRight,
                if (getSlY() > screenPoints.getPoint(indexBase).getValue(1)) getSlY() + lineOffset else getSlY() - lineOffset
            ), slColor, stopText, getTextSize(stopText)
        )
        drawPricePlate((slPrice).toDouble(), ww, slColor, Color.WHITE, 1)

        // A null setting counts as enabled; the button is placed 65 dp beyond marketButtonY, on
        // the side away from the base line.
        if ((core as BasePositionToolCore).showCreateOrderButton != false) {
            // Кнопка маркет ордера, рисуем последней, так как она должна выводиться поверх плашек профита, стоп лосса и убытка
            val buttonOffset = NumberFormatter.dpToPx(65)
            val buttonY = if (getMarketButtonY() > screenPoints.getPoint(indexBase).getValue(1)) getMarketButtonY() + buttonOffset else getMarketButtonY() - buttonOffset
            val buttonCenter = PointF(collectRight, buttonY)
            drawCreateOrderButton(ww.chart.context, canvas, buttonCenter, getMarketButtonColor())
        }
    }

    /**
     * Отрисовка всех точек
     */
    override fun drawAllPoints(canvas: Canvas, ww: ChartViewport) {
        // Slot i draws point getPriorityIndex(i); the base handle uses the default radius and the
        // others a 2 dp radius, and a handle is marked selected when its index matches the
        // selected point.
        for (i in 0 until core.requiredPoints()) {
            val indexPoint = i
            val index = getPriorityIndex(indexPoint)
            if (index == 0) {
                drawPoint(
                    canvas,
                    ww,
                    screenPoints.getPoint(index).getValue(0).toFloat(),
                    screenPoints.getPoint(index).getValue(1).toFloat(),
                    selected = currentSelection?.selectedPointNo?.let { it == index } ?: false
                )
            } else {
                drawPoint(
                    canvas,
                    ww,
                    screenPoints.getPoint(index).getValue(0).toFloat(),
                    screenPoints.getPoint(index).getValue(1).toFloat(),
                    NumberFormatter.dpToPx(2),
                    currentSelection?.selectedPointNo?.let { it == index } ?: false
                )
            }
        }
    }

    override fun drawSelection(canvas: Canvas, ww: ChartViewport) {
        // A selected tool shows only its handles, with no extra outline.
        drawAllPoints(canvas, ww)
    }

    /**
     * Copies the text colour and arrow style from the core drawing into the paints, so later
     * changes to the core reach the screen only through this method or the settings callbacks.
     */
    override fun initResources(context: Context) {
        super.initResources(context)

        plateBackgroundPen.paint.strokeWidth = NumberFormatter.dpToPx(1)

        textPen.color = (core as BasePositionToolCore).textColor

        arrowPen.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = (core as BasePositionToolCore).arrowColor
            dashStyle = (core as BasePositionToolCore).arrowDashStyle
            strokeWidth = (core as BasePositionToolCore).arrowWidth
        }

        pen.isAntiAlias = true
        pen.style = Paint.Style.FILL_AND_STROKE
    }


    /**
     * The non-short-circuit or evaluates both tests, and a touch on the order button counts as
     * touching the tool.
     */
    override fun isSelectCheck(x: Float, y: Float, screenRect: RectF): Boolean {
        val inOrderButton = createOrderButton.containsPoint(x, y)
        return super.isSelectCheck(x, y, screenRect) or inOrderButton
    }



    override fun moveScreenPoints(
        ww: ChartViewport,
        index: Int, x: Float, y: Float, series: ChartSeriesData?, isAspectRatioKept: Boolean
    ) {
        var xf: Float = x
        var yf: Float = y

        // In a whole-tool drag the upper and lower points are placed from the base's stored price
        // minus the captured differences, so their price distance from the base stays fixed; the
        // other points use the incoming coordinates unchanged.
        when {
            currentMovement?.wholeTool == true -> {
                // Example: base 100, upper 110 gives topDifPrice -10, so with the base stored at
                // 105 the upper point goes to the y of 115.
                if (index == indexTop) {
                    val tempBase: Double = core.points.getPoint(indexBase).getValue(1) - topDifPrice
                    ww.cursorInfo?.let { yf = it.priceToY(tempBase) }
                } else if (index == indexBottom) {
                    val tempBase: Double = core.points.getPoint(indexBase).getValue(1) - bottomDifPrice
                    ww.cursorInfo?.let { yf = it.priceToY(tempBase) }
                }
            }

            else -> {
                val mapper = ww.cursorInfo
                    ?: return
                val symbol = ww.chart.symbol ?: return
                //корневое значение по высоте, округляем по цене
                val y = symbol.roundToTick(mapper.yToPrice(yf))

                // Screen x of the base and the tick-rounded base price, which anchor the clamps
                // below.
                val leftValue = mapper.indexToX(core.points.getPoint(indexBase).getValue(0))
                val baseWindow = symbol.roundToTick(core.points.getPoint(indexBase).getValue(1))

                // Despite its name, this is the base price's screen y; the right point is pinned
                // to it.
                val topY = mapper.priceToY(core.points.getPoint(indexBase).getValue(1))

                val topMaxY = symbol.applyTickOffset(baseWindow, -1.0)
                val bottomMinY = symbol.applyTickOffset(baseWindow, 1.0)

                when (index) {
                    // The upper point cannot go below one tick above the base price, and its x is
                    // locked to the base x.
                    indexTop -> {
                        // проверка значения по минимальной цене
                        if (y < bottomMinY) yf = mapper.priceToY(bottomMinY)

                        //убираем у верхней точки изменение по x
                        xf = leftValue
                    }

                    // The lower point cannot go above one tick below the base price, and its x is
                    // locked to the base x.
                    indexBottom -> {
                        // проверка значения по минимальной цене
                        if (y > topMaxY) yf = mapper.priceToY(topMaxY)

                        //убираем у нижней точки изменение по x
                        xf = leftValue
                    }


                    // The right point cannot move left of the base, and it always keeps the base's
                    // height.
                    indexRight -> {
                        xf = if (xf < leftValue) leftValue else xf
                        yf = topY
                    }

                    // The base price is kept between one tick above the lower level and one tick
                    // below the upper level, and its x cannot pass the right point.
                    indexBase -> {
                        val topYWindow = core.points.getPoint(indexTop).getValue(1)
                        val topYWindow1 = mapper.priceToY(core.points.getPoint(indexTop).getValue(1))
                        val bottomYWindow = core.points.getPoint(indexBottom).getValue(1)
                        val bottomYWindow1 = mapper.priceToY(core.points.getPoint(indexBottom).getValue(1))

                        //обновляем значение по правой точке
                        val xWindow = mapper.indexToX(core.points.getPoint(indexRight).getValue(0))

                        val topLimit = symbol.applyTickOffset(topYWindow, -1.0)
                        val bottomLimit = symbol.applyTickOffset(bottomYWindow, 1.0)

                        if (y > topLimit) yf = mapper.priceToY(topLimit)
                        if (y < bottomLimit) yf = mapper.priceToY(bottomLimit)

                        if (xf > xWindow) xf = xWindow

                        //Перемещаем остальные точки вместе с базовой
                        super.moveScreenPoints(ww, indexTop, xf, topYWindow1, series, isAspectRatioKept)
                        // Upper and lower points follow the base's new x at their own screen y,
                        // and the right point keeps its x while taking the base's new y.
                        super.moveScreenPoints(ww, indexBottom, xf, bottomYWindow1, series, isAspectRatioKept)
                        super.moveScreenPoints(
                            ww,
                            indexRight,
                            xWindow,
                            yf,
                            series,
                            isAspectRatioKept
                        )
                    }
                }
            }
        }
        // Finally the dragged point itself is moved with the adjusted coordinates.
        super.moveScreenPoints(ww, index, xf, yf, series, isAspectRatioKept)
    }

    /**
     * Completes placement from the single tapped base point; it does nothing when the viewport,
     * mapper, time frame or symbol is missing.
     */
    override fun onFinishCreationTool(
        ww: ChartViewport?,
        mdiChartWindow: ChartWindowManager?,
        seriesData: ChartSeriesData?
    ) {
        if (ww == null) return
        val mapper = ww.cursorInfo ?: return
        val xStep = ww.xScale
        val period = (ww.chart as? ProChart)?.timeFrameInfo?.periodValue ?: return
        val symbol = ww.chart.symbol ?: return

        // округление базовой точки
        core.points.getPoint(0).setValue(1, symbol.roundToTick(core.points.getPoint(0).getValue(1)))
        // The levels are placed a tenth of the visible price range above and below the base: with
        // a range of 90 to 110 and a base of 100 they become 102 and 98, each rounded to the tick.
        val delta = (ww.maxValue - ww.minValue) * 0.1
        // второй угол
        core.points.getPoint(1).setValue(0, core.points.getPoint(0).getValue(0))
        core.points.getPoint(1).setValue(1, symbol.roundToTick(core.points.getPoint(0).getValue(1) + delta))
        // третий угол
        core.points.getPoint(2).setValue(0, core.points.getPoint(0).getValue(0))
        core.points.getPoint(2).setValue(1, symbol.roundToTick(core.points.getPoint(0).getValue(1) - delta))

        // правая точка
        val xChart = if (period % 10093 != 0 && period >= 43200) 9.0 else 15.0
        // The right point is xChart - 1 bar steps to the right of the base (8 or 14 steps
        // depending on the period test) and takes the base price.
        core.points.getPoint(3).setValue(
            0,
            mapper.xToIndex((mapper.indexToX(core.points.getPoint(0).getValue(0)) + xStep * (xChart - 1)).toFloat())
        )
        core.points.getPoint(3).setValue(1, core.points.getPoint(0).getValue(1))


    }


    /**
     * When activation starts a whole-tool drag, stores the tick-rounded differences between the
     * base and each level: base 100, upper 110 and lower 95 give -10 and 5.
     */
    override fun processActivate(ww: ChartViewport?, x: Float, y: Float, screenRect: RectF): Boolean {
        val value = super.processActivate(ww, x, y, screenRect)
        val symbol = ww?.chart?.symbol
        if (value && symbol != null) {
            if (currentMovement?.wholeTool == true) {
                val base: Float = symbol.roundToTick(core.points.getPoint(indexBase).getValue(1)).toFloat()
                val y1: Float = symbol.roundToTick(core.points.getPoint(indexTop).getValue(1)).toFloat()
                val y2: Float = symbol.roundToTick(core.points.getPoint(indexBottom).getValue(1)).toFloat()

                topDifPrice = base - y1
                bottomDifPrice = base - y2
            }
        }
        return value
    }

    override fun processSingleTap(event: MotionEvent, chartBase: ChartBase): Boolean {
        val symbolID = chartBase.symbolID ?: return false
        val symbol = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[symbolID]
            ?: return false

        // Only taps inside the button outline are handled here; any other tap returns false and is
        // left to other handlers.
        if (createOrderButton.containsPoint(event.x, event.y)) {
            // тип ордера по умолчанию
            var orderType = 3
            // Order type 3 is kept when the symbol offers it; otherwise the user's default is used
            // if offered (2 becomes 100 when stop-limit is enabled), then the last offered type,
            // and 3 remains when none is offered.
            val orderTypesPair = symbol.getOrderTypeOptions()
            var defOrderType = AppSettings.FeatureFlags.orderType

            if (defOrderType == 2 && AppSettings.FeatureFlags.useStopLimit) {
                defOrderType = 100
            }

            if (!orderTypesPair.second.contains(3)) {
                if (orderTypesPair.second.contains(defOrderType)) {
                    orderType = defOrderType
                } else if (orderTypesPair.second.isNotEmpty()) {
                    orderType = orderTypesPair.second.last()
                }
            }

            val offsetType: OffsetType
            val slAmount: Double?
            val tpAmount: Double?

            if (AppSettings.FeatureFlags.isSlTpOffsetForType(orderType)) {
                // SL and TP are sent as percentages rounded to 2 decimals, as tick offsets, or as
                // tick-rounded prices, depending on the settings; with order type 5 the offsets,
                // prices and entry price are sent as null.
                if (AppSettings.FeatureFlags.offsetType == QuantityUnit.PERCENT) {
                    offsetType = OffsetType.PERCENT
                    slAmount = getSl_openPrice()?.setScale(2, RoundingMode.HALF_UP)?.toDouble()
                    tpAmount = getTp_openPrice()?.setScale(2, RoundingMode.HALF_UP)?.toDouble()

                } else {
                    offsetType = OffsetType.OFFSET
                    slAmount = slOffset.takeIf { orderType != 5 }?.toDouble()
                    tpAmount = tpOffset.takeIf { orderType != 5 }?.toDouble()
                }
            } else {
                offsetType = OffsetType.PRICE
                slAmount = symbol.roundToTick(slPrice).toScaledBigDecimal(9).toDouble().takeIf { orderType != 5 }
                tpAmount = symbol.roundToTick(tpPrice).toScaledBigDecimal(9).toDouble().takeIf { orderType != 5 }
            }

            // Values come from the latest drawTextPlates run, which sets them before it builds the
            // button outline that this tap had to hit.
            chartBase.chartListener?.onOpenCreateOrder(
                orderType,
                qty,
                symbol.roundToTick(core.points.getPoint(0).getValue(1)).takeIf { orderType != 5 },
                slAmount,
                tpAmount,
                offsetType
            )
            return true
        }
        return false
    }

    /**
     * Selection outline is the full rectangle from the upper-left corner to the right edge and
     * down to the lower level, closed back at its start.
     */
    override fun selectionArea(): Path? {
        val point3 = PointF(
            screenPoints.getPoint(indexTop).getValue(0).toFloat(),
            screenPoints.getPoint(indexTop).getValue(1).toFloat()
        )
        val point4 = PointF(
            screenPoints.getPoint(indexRight).getValue(0).toFloat(),
            screenPoints.getPoint(indexTop).getValue(1).toFloat()
        )

        val point1 = PointF(
            screenPoints.getPoint(indexRight).getValue(0).toFloat(),
            screenPoints.getPoint(indexBottom).getValue(1).toFloat()
        )
        val point2 = PointF(
            screenPoints.getPoint(indexBottom).getValue(0).toFloat(),
            screenPoints.getPoint(indexBottom).getValue(1).toFloat()
        )
        return Path().apply {
            drawPolygonPath(listOf(point3, point4, point1, point2, point3))
        }
    }


    /**
     * Indices beyond priorityArr are returned unchanged.
     */
    override fun getPriorityIndex(index: Int): Int {
        return if (index < priorityArr.size) priorityArr[index] else index
    }

    override fun getProperties(): MutableList<Identifiable> {
        // Without symbol info for the drawing the settings list is empty.
        val symbolInfo = ApiManager.INSTANCE.sessionManager.repositoryManager.symbolInfos[core.symbolId]
            ?: return ArrayList()

        val result = java.util.ArrayList<Identifiable>().apply {
            add(
                DrawingTitle(
                    null, core.toolType.name, 1, null
                )
            )
            // Mode switch between sizing by risk on available funds and by a fixed quantity; it
            // defaults to available funds when the core is not a position drawing.
            add(DrawingListObject(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_calculate_parameters_by),
                { BasePositionToolCore.ParametersMode.values().map { it.name } },
                { BasePositionToolCore.ParametersMode.values().toList() },
                { (core as? BasePositionToolCore)?.calculateParameters ?: BasePositionToolCore.ParametersMode.AVAILABLE_FUNDS },
                { (core as? BasePositionToolCore)?.calculateParameters = it }
            ))
            add(LineDrawing.CenterLine())
            // Quantity from 1 to Int.MAX_VALUE with no decimals, enabled only in quantity mode.
            add(DrawingNumberMinMax(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_qty),
                (core as? BasePositionToolCore)?.qty ?: 1,
                { (core as? BasePositionToolCore)?.qty = it.toInt() },
                1,
                Int.MAX_VALUE,
                0,
                { (core as? BasePositionToolCore)?.calculateParameters == BasePositionToolCore.ParametersMode.QTY }, ValueType.INT
            ))
            add(LineDrawing.CenterLine())
            // Risk percentage from 0.000000001 to 100 with 9 decimals, enabled only in
            // available-funds mode; drawTextPlates divides it by 100.
            add(DrawingNumberMinMax(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_risk_value),
                (core as BasePositionToolCore).riskValue,
                { (core as BasePositionToolCore).riskValue = it.toDouble() },
                0.000000001,
                100.0,
                9,
                { (core as? BasePositionToolCore)?.calculateParameters == BasePositionToolCore.ParametersMode.AVAILABLE_FUNDS }, ValueType.DOUBLE
            ))
            add(LineDrawing.CenterLine())
            add(DrawingColor(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_fill_profit_level),
                (core as BasePositionToolCore).profitLevelColor,
                { (core as BasePositionToolCore).profitLevelColor = it }
            ))
            add(LineDrawing.CenterLine())
            add(DrawingColor(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_fill_stop_level),
                (core as BasePositionToolCore).stopLevelColor,
                { (core as BasePositionToolCore).stopLevelColor = it }
            ))
            add(LineDrawing.CenterLine())
            add(DrawingColor(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_font_label_colors),
                (core as BasePositionToolCore).textColor,
                {
                    (core as BasePositionToolCore).textColor = it
                    // The text paint is updated at once as well, so the new colour shows without
                    // another initResources call.
                    textPen.color = it
                }
            ))
            add(LineDrawing.CenterLine())
            add(DrawingPen(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_lines_line),
                arrowPen.color,
                LineWidth.Companion.fromDpWidth(arrowPen.strokeWidth),
                arrowPen.dashStyle,
                { getArrowPen().color = it },
                { getArrowPen().strokeWidth = it.dpWidth },
                { getArrowPen().dashStyle = it }
            ))
            // Null values of both switches are shown as checked, which matches how drawing treats
            // them.
            add(DrawingCheckSetting(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_show_place_order_button),
                { (core as BasePositionToolCore).showCreateOrderButton ?: true },
                { (core as BasePositionToolCore).showCreateOrderButton = it }
            ))
            add(DrawingCheckSetting(
                UUID.randomUUID(), StringResources.INSTANCE.getString(R.string.drawing_setting_show_prices_on_price_scale),
                { (core as BasePositionToolCore).showPricesOnPriceScale ?: true },
                { (core as BasePositionToolCore).showPricesOnPriceScale = it }
            ))

            add(LineDrawing.PaddingLine())


            for ((index, p) in core.points.points.withIndex()) {
                // a2main is true for points 0 to 2, and editTime allows time edits only for the
                // base and right points.
                val a2main = index == 0 || index == 1 || index == 2
                val editTime = index == 0 || index == 3

                // Each point edit goes through updateSettingScreenPoints, which keeps the levels
                // and times in their allowed ranges.
                add(DrawingPoint(
                    UUID.randomUUID(), p,
                    symbolInfo,
                    editTime,
                    a2main,
                    { it: PointValues ->
                        updateSettingScreenPoints(index, it)
                    },
                    true
                ))

                // Separators are placed between point editors but not after the last one.
                if (core.points.points.size - 1 != index) {
                    add(LineDrawing.CenterLine())
                }
            }
        }

        return result
    }

    /**
     * Converts stored points to screen coordinates: x from the bar index and y from the
     * tick-rounded price; during creation only the required points are converted. The result is
     * built in a copy and assigned at the end, so screenPoints is replaced in one step, and
     * nothing changes when there is no mapper.
     */
    override fun updateScreenPointsAll(ww: ChartViewport, series: ChartSeriesData?, currentMode: Boolean) {
        val count: Int = if (currentMode) {
            core.requiredPoints()
        } else
            core.points.size()

        val mapper = ww.cursorInfo
            ?: return

        //Копия массива представленных точек из коэф в пикселы
        val array = copyScreenPoints()
        for (index in 0 until count) {
            array.getPoint(index).setValue(0, mapper.indexToX(core.points.getPoint(index).getValue(0)).toDouble())
            array.getPoint(index).setValue(
                1, mapper.priceToY(
                    ww.chart.symbol?.let {
                        it.roundToTick(core.points.getPoint(index).getValue(1))
                    } ?: core.points.getPoint(index).getValue(1)
                ).toDouble()
            )
        }
        screenPoints = array
    }

}
