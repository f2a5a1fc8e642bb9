package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Alert
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.types.PriorityLevel
import com.lorrerel.profinanceapi.types.ServiceCommand
import com.lorrerel.view.dialogs.AlertDialogBuilder
import com.lorrerel.view.dialogs.ConfirmDialog
import com.lorrerel.view.dialogs.DialogHost
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.markers.ChartTradingTool
import android.graphics.Canvas
import android.view.MotionEvent
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.Position2
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.DoubleHolder
import com.lorrerel.utils.SymbolChecker
import com.lorrerel.view.main.chart.ChartCanvasView
import com.lorrerel.view.main.chart.ChartViewport
import com.lorrerel.view.main.chart.ChartWindowManager
import com.lorrerel.view.main.chart.proChart.renderers.markers.MarkerType
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer
import com.lorrerel.view.main.chart.proChart.renderers.markers.TradeOrderRenderer
import com.lorrerel.view.main.chart.proChart.renderers.markers.TradingLineRenderer
import com.lorrerel.view.main.chart.proChart.renderers.markers.TradingToolKey

class TradeOverlayRenderer(
    chartBase: ChartBase
) : ChartRenderer<ProChart>(chartBase) {

    /** The trading lines on the chart (orders, positions, alerts), by trade. */
    val renderersByKey: MutableMap<TradingToolKey, ChartTradingTool> = LinkedHashMap()

    /** The account the chart trades for. */
    val account: Position?
        get() = chartBase.account

    fun orderKeyOf(order: Order) = TradingToolKey(order.orderId, MarkerType.ORDER)

    fun orderKeyOf(position: Position3) = TradingToolKey(position.positionId, MarkerType.POSITION)

    /**
     * Every line with the stop-loss, take-profit and stop lines of order and position lines. An
     * empty stop-loss or take-profit place (selected) shows only while its line moves, as
     * OrderLineRenderer.measure makes room for it (a new order's line always moves), so it does
     * not cover the line's plate.
     */
    private fun allTools(): List<ChartTradingTool> = renderersByKey.values.flatMap { tool ->
        if (tool is TradingLineRenderer) listOf(tool) + listOfNotNull(tool.mainTool, tool.limitTool, tool.stopTool).filter { tool.isMoving || it.isMoving || !it.isSelected }
        else listOf(tool)
    }

    /** Lines are drawn by level; the line being moved is drawn last, on top of the others. */
    override fun draw(layer: ChartCanvasView, canvas: Canvas, viewport: ChartViewport?, windowManager: ChartWindowManager?) {
        allTools().sortedWith(compareBy(SelectedKeySelector, SortIndexSelector)).forEach { it.draw(canvas, viewport) }
    }

    /** Keeps the lines' prices inside the price range, with room for their plates. */
    override fun addAxisOffsets(
        min: DoubleHolder,
        max: DoubleHolder,
        topOffsets: MutableMap<Double, Float>,
        bottomOffsets: MutableMap<Double, Float>,
        window: ChartViewport,
    ): Boolean {
        val tools = allTools()
        tools.forEach { it.measure(min, max, topOffsets, bottomOffsets, window) }
        return tools.isNotEmpty()
    }

    /**
     * A press on a line's plate starts moving it; the line then follows the finger, and letting go
     * hands the moved line to its onChanged (which asks for the order change).
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val window = (chartBase as? ProChart)?.mainWindow
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val tool = allTools().firstOrNull { it.getRenderTool(event) != null } ?: return false
                if (tool.handleTouch(event)) return true
                if (tool.isEnabled && tool.onMove()) {
                    tool.storePrice()
                    tool.isHighlighted = true
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val tool = allTools().firstOrNull { it.isMoving && it.isEnabled } ?: return false
                val mapper = window?.cursorInfo ?: return false
                tool.linePrice = mapper.yToPrice(event.y)
                (chartBase as? ProChart)?.refreshChart()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tool = allTools().firstOrNull { it.isMoving && it.isEnabled } ?: return false
                tool.isMoving = false
                tool.onChanged()
                return true
            }
        }
        return false
    }

    /** The trade password first, when trading is locked; the action runs once it is given. */
    private fun whenTradeAllowed(dialog: (com.lorrerel.view.dialogs.TradePasswordDialogController) -> Unit, action: () -> Unit) {
        if (SymbolChecker.INSTANCE.isTradeAllowed(account, null)) action() else DialogManager.createTradePassword(dialog)
    }

    /** A moved order line: the changed order, after confirmation. */
    fun onOrderDragged(order: Order) {
        whenTradeAllowed(TradePasswordDialog(this, order)) { ConfirmChartAction(order, this).invoke() }
    }

    /** An order built from the lines (amount typed, stop or take-profit set or removed). */
    fun onOrderRequested(modifiedOrder: Order) {
        whenTradeAllowed(TradePasswordDialogWithCancel(this, modifiedOrder)) {
            if (renderersByKey[orderKeyOf(modifiedOrder)] is TradeOrderRenderer || modifiedOrder.orderId == 0L) {
                submitOrder(modifiedOrder)
            } else {
                ConfirmChartAction(modifiedOrder, this).invoke()
            }
        }
    }

    /** A new order placed from its line, after the placing confirmation. */
    fun submitOrder(order: Order) {
        CloseTradeAction(order, this).invoke()
    }

    /** The order is cancelled from its line. */
    fun onOrderModified(order: Order) {
        whenTradeAllowed(TradePasswordDialogForClose(this, order)) { OpenVisualTradingAction(order).invoke() }
    }

    /** The user declined the order: its line goes back to where the order stands. */
    fun onOrderCancelled(order: Order) {
        refreshOrder(order)
    }

    /** Puts the order's line back at the order's own price. */
    fun refreshOrder(modifiedOrder: Order) {
        (renderersByKey[orderKeyOf(modifiedOrder)] as? TradingLineRenderer)?.let {
            it.resetPrice()
            it.isHighlighted = false
        }
        (chartBase as? ProChart)?.refreshChart()
    }

    /** A position changed from its lines (stop-loss or take-profit moved or removed). */
    fun onPositionRemoved(position: Position3) {
        whenTradeAllowed(TradePasswordDialogForModify(this, position)) { ModifyPositionAction(position, this).invoke() }
    }

    fun onPositionChanged(position: Position2?) {
        (position as? Position3)?.let { onPositionRemoved(it) }
    }

    /** The position's changed levels go to the server. */
    fun sendPositionUpdate(position: Position3) {
        position.mobType = ActionSource.MOB_CHART_VISUAL_TRADING
        ApiManager.INSTANCE.connectionManager.modifyPositions(listOf(position))
    }

    /** The position is closed from its line. */
    fun onPositionSelected(position: Position3) {
        whenTradeAllowed(TradePasswordDialogForPosition(this, position)) {
            DialogManager.closePosition(position, ActionSource.MOB_CHART_VISUAL_TRADING)
        }
    }

    fun refreshRenderer(tool: ChartTradingTool, highlighted: Boolean) {
        tool.isHighlighted = highlighted
        (chartBase as? ProChart)?.refreshChart()
    }

    /** The alert is removed from its line, after confirmation. */
    fun onAlertRemoved(alert: Alert) {
        DialogManager.createConfirmation(RemoveAlertConfirmation(alert, this, alert.alertMessage))
    }

    fun onAlertSelected(alert: Alert) {
        onAlertRemoved(alert)
    }

    internal class AlertCreator(private val order: Order) : Function1<AlertDialogBuilder, Unit> {
        override fun invoke(createAlert: AlertDialogBuilder) {
            createAlert.message(false, AccountNameProvider(order))
            createAlert.title(InternetNotConnectedMessage)
        }
    }

    /**
     * Casts both arguments to Number and compares them as Short. A non-Number throws
     * ClassCastException, and an Int beyond the Short range wraps first, so 70000 compares as
     * 4464.
     */
    class ShortComparator<T> : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int = compareValues((a as Number).toShort(), (b as Number).toShort())
    }

    /**
     * Sorting by this key groups tools by their isMoving() value rather than by level.
     */
    internal object SelectedKeySelector : Function1<ChartTradingTool, Comparable<*>> {
        override fun invoke(tool: ChartTradingTool): Comparable<*> = tool.isMoving
    }

    internal object SortIndexSelector : Function1<ChartTradingTool, Comparable<*>> {
        override fun invoke(tool: ChartTradingTool): Comparable<*> = tool.level
    }

    internal object AlertTitleProvider : Function1<DialogHost, String> {
        override fun invoke(dialogHost: DialogHost): String = StringResources.INSTANCE.getString(R.string.alerts_removing)
    }

    internal class AlertIconProvider(
        private val alert: Alert,
        private val renderer: TradeOverlayRenderer
    ) : Function1<DialogHost, Drawable?> {
        override fun invoke(dialogHost: DialogHost): Drawable? {
            // LOW gives green and HIGH gives red. Every other importance level falls back to
            // yellow.
            return when (alert.importance) {
                PriorityLevel.LOW -> ContextCompat.getDrawable(renderer.chartBase.context, R.drawable.alert_green)
                PriorityLevel.HIGH -> ContextCompat.getDrawable(renderer.chartBase.context, R.drawable.alert_red)
                else -> ContextCompat.getDrawable(renderer.chartBase.context, R.drawable.alert_yellow)
            }
        }
    }

    internal class AlertMessageProvider(private val message: String) : Function1<DialogHost, String> {
        override fun invoke(dialogHost: DialogHost): String = message
    }

    internal class AlertDeleteAction(
        private val alert: Alert,
        private val renderer: TradeOverlayRenderer
    ) : Function0<Unit> {
        /**
         * The delete command is sent before the refresh. The refresh is skipped when chartBase is
         * not a ProChart.
         */
        override fun invoke() {
            ApiManager.INSTANCE.sessionManager.alertManager.deleteAlert(alert)
            (renderer.chartBase as? ProChart)?.refreshChart()
        }
    }

    internal class RemoveAlertConfirmation(
        private val alert: Alert,
        private val renderer: TradeOverlayRenderer,
        private val message: String
    ) : Function1<ConfirmDialog, Unit> {
        /**
         * The delete action is only passed to onConfirm, so it runs only if the user confirms the
         * dialog.
         */
        override fun invoke(createConfirmation: ConfirmDialog) {
            createConfirmation.title(AlertTitleProvider)
            createConfirmation.icon(AlertIconProvider(alert, renderer))
            createConfirmation.message(AlertMessageProvider(message))
            createConfirmation.onConfirm(AlertDeleteAction(alert, renderer))
        }
    }
}
