package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.types.ActionSource

/**
 * Action implementation used to close an order using the visual trading tools.
 *
 * @property order The `order` to be closed.
 */
internal class OpenVisualTradingAction(private val order: Order) : () -> Unit {
    /**
     * Closes the given order through the [closeOrder] function, with the chart visual trading
     * tools as the action source.
     *
     * @see closeOrder
     */
    override fun invoke() = DialogManager.AlertDialogs.closeOrder(
        order = order,
        actionsSource = ActionSource.MOB_CHART_VISUAL_TRADING,
    )
}
