package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Order

/**
 * Action that handles the confirmation of modifying an order from the chart.
 * Depending on the outcome, either the accept or reject handler is executed.
 *
 * @property order The order associated with the chart action.
 * @property renderer The [TradeOverlayRenderer] to interact with the chart UI.
 */
internal class ConfirmChartAction(
    private val order: Order,
    private val renderer: TradeOverlayRenderer,
) : () -> Unit {
    /**
     * Executes the confirmation process by invoking the `confirmModifyOrder` function.
     * Depending on the outcome, either the accept or reject handlers are triggered.
     */
    override fun invoke() =
        DialogManager.AlertDialogs.confirmModifyOrder(
            order,
            { ConfirmChartAcceptHandler(renderer, order)(order) },
            { ConfirmChartRejectHandler(renderer, order)(order) },
        )
}
