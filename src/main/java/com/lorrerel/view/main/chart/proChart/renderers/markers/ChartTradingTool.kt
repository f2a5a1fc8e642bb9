/*
 * Holds the shared state and behaviour of a price-level tool drawn on the chart by a
 * TradeOverlayRenderer: its prices, its moving and highlight flags, lazily resolved sizes and
 * colours, and a hit tester for touches. The displayed price is linePrice, falling back to
 * defaultPrice. storePrice snapshots it into price, which updateLinePrice later uses as the
 * reference when it shifts the line along with its parent line. Touches go to the hitTester
 * through handleTouch and getRenderTool. onMove and tryDeselectOthers reset the flags of the
 * renderer's other tools, so at most one tool of a renderer keeps them set through these calls.
 * draw and measure are empty here, so subclasses supply the drawing.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.DoubleHolder
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.roundToTick
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.hittest.PointerPriority
import com.lorrerel.view.main.chart.proChart.hittest.PriceLabel
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock
import java.lang.ref.WeakReference
import java.math.BigDecimal

/** NaN and infinite prices give null. */
private fun Double.toBigDecimalOrNull(): BigDecimal? = NumberUtils.doubleToBigDecimal(this)

open class ChartTradingTool(renderer: TradeOverlayRenderer) {

    val context: Context = renderer.chartBase.context
    // The cast throws ClassCastException at construction if the renderer's chartBase is not a
    // ProChart.
    val chart: ProChart = renderer.chartBase as ProChart
    // Only the renderer is held weakly, while context and chart are kept strongly. Every price
    // lookup through rendererRef gives null once the renderer is collected.
    val rendererRef = WeakReference(renderer)

    open val defaultPrice: Double? = null

    // A snapshot taken by storePrice. updateLinePrice measures the tool's distance to its parent
    // from this value and returns early while it is null.
    var price: Double? = null

    open val shape: LineStyle get() = LineStyle.SHAPED

    var linePrice: Double? = null
        set(value) {
            field = value
        }

    // Dimensions declared with lazy are read from resources on first access, not at construction.
    val plateLine: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_plate_line)
    }

    open val isEnabled = false

    private val inactiveHeight: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_notActiveHeight)
    }

    private val activeButtonWidth: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_activeButtonWidth)
    }

    private val inactiveButtonWidth: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_notActiveButtonWidth)
    }

    val borderWidth: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_border_width)
    }
    val imageSize: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_image_size)
    }
    val fakeSltpOffset: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_fakeSLTPOffset)
    }

    private val activeTextStyle: PaintConfig by lazy {
        PaintConfig(
            context.resolveAttributeData(R.attr.color_chart_TradingMainText), 0f, null, false, null,
            Paint.Style.FILL,
            context.resources.getDimension(R.dimen.chart_trading_tool_active_text_size), 30, null
        )
    }

    private val inactiveTextStyle: PaintConfig by lazy {
        PaintConfig(
            context.resolveAttributeData(R.attr.color_chart_TradingMainText), 0f, null, false, null,
            Paint.Style.FILL,
            context.resources.getDimension(R.dimen.chart_trading_tool_nonActive_text_size), 30, null
        )
    }

    private val plateTextColor: Int by lazy {
        context.resolveAttributeData(R.attr.color_chart_TradingPlateText)
    }

    private val modifyPlateTextColor: Int by lazy {
        context.resolveAttributeData(R.attr.color_chart_TradingModifyPlateText)
    }

    val indefinitelyBackgroundColor: Int by lazy {
        context.resolveAttributeData(R.attr.color_chart_TradingIndefinitelyBackground)
    }

    val modifyDividerColor: Int by lazy {
        context.resolveAttributeData(R.attr.color_chart_TradingModifyDivider)
    }

    open val label: String? = null

    open val icon: Drawable? = null

    // Unlike the lazy resources, this icon is loaded eagerly in the constructor.
    val closeIcon: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_trade_tools_close)

    // Sizes and the text style switch between the active and inactive sets on isMoving alone, so a
    // highlighted tool that is not moving still uses the inactive sizes.
    protected val currentHeight: Float get() = if (isMoving) activeHeight else inactiveHeight

    protected val currentWidth: Float
        get() = if (isMoving) activeButtonWidth else inactiveButtonWidth

    protected val currentTextStyle: PaintConfig
        get() = if (isMoving) activeTextStyle else inactiveTextStyle

    open val plateColor: Int get() = if (isActive or isHighlighted) modifyPlateTextColor else plateTextColor

    open val textColor: Int get() = indefinitelyBackgroundColor

    open fun getFillStyle() = PaintConfig(textColor, 0f, null, false, null, Paint.Style.FILL, null, 94, null)

    open fun getStrokeStyle() = PaintConfig(
        dividerColor,
        borderWidth, null, false, null,
        Paint.Style.STROKE, null, 92, null
    )

    open val dividerColor: Int get() = modifyDividerColor

    /**
     * The divider colour of the price label shown while the tool is dragged.
     */
    open val defaultDividerColor: Int get() = dividerColor

    open val lineColor: Int get() = modifyDividerColor

    val invalidPriceMessage: String by lazy {
        StringResources.INSTANCE.getString(R.string.chart_trading_tools_invalidPrice)
    }

    open val isActive: Boolean = false

    open fun isPriceNaN(): Boolean = effectivePrice?.isNaN() ?: false

    // A linePrice set by dragging or by updateLinePrice wins. Clearing it through resetLinePrice
    // makes the tool fall back to defaultPrice.
    val effectivePrice: Double?
        get() = linePrice ?: defaultPrice

    open fun storePrice() {
        price = effectivePrice
    }

    open var isMoving: Boolean = false

    // Rounded to the symbol's tick. This is null when linePrice is null, the renderer is gone or
    // the chart has no symbol.
    val symbolLinePrice: Double?
        get() {
            return linePrice?.let { rendererRef.get()?.chartBase?.symbol?.roundToTick(it) }
        }

    val symbolEffectivePrice: Double?
        get() {
            return effectivePrice?.let { rendererRef.get()?.chartBase?.symbol?.roundToTick(it) }
        }

    open val isLocked: Boolean = false

    open var isHighlighted: Boolean = false

    var level = 0

    open val startX: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_start_x)
    }

    val childStartX: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_start_child)
    }

    val radius: Float by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_radius)
    }

    open var selected = false

    val activeHeight by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_activeHeight)
    }

    var parent: WeakReference<TradingLineRenderer>? = null

    val topOffset by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_top_bottom_offset)
    }

    val bottomOffset by lazy {
        context.resources.getDimension(R.dimen.chart_trading_tool_top_bottom_offset)
    }

    open fun draw(canvas: Canvas, interval: ChartViewport?) {

    }

    var tradeInfo: Position2? = null

    // Recomputes the line price from the parent line according to the position's SL/TP mode
    open fun updateLinePrice(position: Position2?, keepOwnPrice: Boolean) {
        // Returns without change unless there is a position, a stored price that converts to
        // BigDecimal (NaN and infinite fail), a symbol and an effective price.
        if (position == null) return
        val price = price?.toBigDecimalOrNull() ?: return
        val symbol = rendererRef.get()?.chartBase?.symbol ?: return
        val linePrice = effectivePrice ?: return
        // keepOwnPrice forces the null branch below, which then keeps the current effective price.
        val mode = if (keepOwnPrice) {
            null
        } else {
            when (this) {
                is OrderLineRenderer2 -> {
                    position.stopLossMode
                }
                is SubTool -> {
                    position.takeProfitMode
                }
                is PriceLineRenderer -> {
                    position.stopLossMode ?: position.takeProfitMode
                }
                else -> null
            }
        }
        // In each branch the tool keeps its stored relation to the parent: the parent's stored
        // price is the old anchor and its effective price is the new one.
        this.linePrice = when (mode) {
            OffsetType.OFFSET, OffsetType.TR_OFFSET -> {
                // A missing parent turns both parent values into 0.0, so the result equals the
                // tool's stored price.
                val sl = (parent?.get()?.effectivePrice ?: 0.0).toBigDecimalOrNull() ?: return
                val slLine = (parent?.get()?.price ?: 0.0).toBigDecimalOrNull() ?: return
                // This branch works in whole ticks. With a tick of 0.01, a stored price of 105.00,
                // a parent stored price of 100.00 and a parent effective price of 102.00, it gives
                // 10500 - 10000 + 10200 = 10700 ticks, which is 107.00.
                symbol.convertPriceToTicks(price)
                    .minus(symbol.convertPriceToTicks(slLine))
                    .plus(symbol.convertPriceToTicks(sl))
                    .let {
                        symbol.ticksToPrice(it)
                    }.toDouble()
            }
            OffsetType.PROTECTIVE_ABSOLUTE, OffsetType.PRICE -> {
                val value = parent?.get()?.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val sl = (parent?.get()?.effectivePrice ?: 0.0).toBigDecimalOrNull() ?: return
                // The same shift in plain prices: 102 + (105 - 100) = 107.
                sl.add(price.minus(value)).toDouble()
            }
            OffsetType.PERCENT -> {
                val sl = (parent?.get()?.effectivePrice ?: 0.0).toBigDecimalOrNull() ?: return
                val slLine = (parent?.get()?.price ?: 0.0).toBigDecimalOrNull() ?: return
                // The percentage from the parent's stored price to the tool's stored price is
                // reapplied to the parent's new price, using the position side. Tools that are
                // neither OrderLineRenderer2 nor SubTool get null here, which clears linePrice.
                when (this) {
                    is OrderLineRenderer2 -> {
                        Position2.math.applyStopPercent(
                            Position2.math.calcStopPercent(slLine, price, position.side),
                            sl,
                            position.side
                        ).toDouble()
                    }
                    is SubTool -> {
                        Position2.math.applyTakePercent(
                            Position2.math.calcTakePercent(slLine, price, position.side),
                            sl,
                            position.side
                        ).toDouble()
                    }
                    else -> null
                }
            }
            null -> {
                // This branch is reached when no mode applies, either because of the tool's type
                // or because the position's mode is null. It makes the same absolute shift as
                // PRICE, but a missing parent value counts as zero instead of aborting.
                if (!keepOwnPrice) {
                    val value = parent?.get()?.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val sl = parent?.get()?.effectivePrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    sl.add(price.minus(value)).toDouble()
                } else {
                    // This is the local effective price, so a defaultPrice in use becomes the
                    // explicit linePrice.
                    linePrice
                }
            }
        }
    }

    open fun measure(
        min: DoubleHolder,
        max: DoubleHolder,
        topOffsets: MutableMap<Double, Float>,
        bottomOffsets: MutableMap<Double, Float>,
        window: ChartViewport
    ) {
    }

    open val hitTester = AlertBlock {}

    val path = Path()

    // Reused by getRenderTool so that each touch does not allocate a PointF.
    private val touchPoint = PointF()

    open fun handleTouch(event: MotionEvent): Boolean {
        if (isMoving) {
            isTouchOnHitArea(event)
        }
        // The result comes from the hitTester's onTouch with the event's coordinates.
        return hitTester.onTouch(PointF(event.x, event.y))
    }

    open fun resetLinePrice(keepLinePrice: Boolean) {
        if (!keepLinePrice) linePrice = null
    }

    fun addPriceLabel(price: Double, window: ChartViewport, level: Int) {
        val text = when {
            // Position tools format with the symbol's default tick-group precision and the
            // decimals valid at this price. Other tools use the symbol's typed price format.
            // Without a renderer or symbol the label text is empty.
            this is PositionTool -> {
                rendererRef.get()?.chartBase?.symbol?.let {
                    val digits = it.getPriceDecimalsAt(price)
                    NumberUtils.formatNumber(
                        price,
                        it.defaultTickGroup.precision.toInt(),
                        digits
                    )
                } ?: ""
            }
            else -> {
                rendererRef.get()?.chartBase?.symbol?.formatPriceWithType(price, true, true)
                    ?: ""
            }
        }
        // The label is appended to the viewport's overlay items with high pointer priority and
        // filled in plateColor, so it follows the active or highlighted state.
        window.overlayItems += PriceLabel(
            PointerPriority.HighPriority.INSTANCE,
            price,
            level,
            text,
            PaintConfig(plateColor, 0f, null, false, null, Paint.Style.FILL, null, 94, null),
            null, null, -1, 255, 0x1E0, null
        )
    }

    open fun onChanged() {
        // Dropping the hitTester's cached areas forces them to be rebuilt on the next draw or
        // touch.
        hitTester.reset()
    }

    open fun refresh() {}

    /**
     * Takes the highlight off every other tool of the renderer, so a tapped tool is the only
     * highlighted one.
     */
    open fun tryDeselectOthers() {
        // Clears moving, highlight and hit areas on every other tool. The caller's own flags stay
        // untouched.
        rendererRef.get()?.renderersByKey?.values?.forEach {
            if (it !== this) {
                it.isMoving = false
                it.isHighlighted = false
                it.hitTester.reset()
            }
        }
    }

    /**
     * The highlight changed: cached hit areas are dropped so they are rebuilt for it. Lines that
     * carry the highlight to their parent and children override this.
     */
    open fun updateLinePriceState(highlighted: Boolean) {
        onChanged()
    }

    open fun setDefaultStyle(): PaintConfig {
        return PaintConfig().apply {
            setColor2(lineColor)
            setStrokeWidth2(plateLine)
            this.dashStyle = shape
            setAntiAlias2(false)
        }
    }

    open fun onMove(): Boolean {
        // Profit/loss lines never start a move, and a tool that is already moving returns false.
        // Otherwise all tools of the renderer, this one included, are cleared first, so only this
        // tool ends up moving.
        if (this is ProfitLossLineRenderer || isMoving) return false
        rendererRef.get()?.renderersByKey?.values?.forEach {
            it.isMoving = false
            it.isHighlighted = false
            it.hitTester.reset()
        }
        isMoving = true
        return true
    }

    open fun getDescription(): String {
        return ""
    }

    open fun isTouchOnHitArea(event: MotionEvent): Boolean {
        return hitTester.isOnHitArea(PointF(event.x, event.y))
    }

    open fun getRenderTool(event: MotionEvent): ChartTradingTool? {
        touchPoint.set(event.x, event.y)
        // A hit returns this tool, so the caller can ask each tool in turn and take the first
        // non-null answer.
        if (hitTester.hitTest(touchPoint) || hitTester.hitTest(touchPoint)) {
            return this
        }
        return null
    }

    // Own trade info or, if absent, the one of the parent chain
    fun findTradeInfo(): Position2? {
        // Walks up the parent chain until some tool has tradeInfo. A parent that is not a
        // ChartTradingTool, or one already collected, ends the search with null.
        return (tradeInfo ?: (parent?.get() as? ChartTradingTool)?.findTradeInfo())
    }
}
