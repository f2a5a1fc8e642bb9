package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer

/**
 * Action to be executed when the password confirmation on the [TradePasswordDialogController]
 * is cancelled. This action refreshes the visual state of the associated order line on the [ProChart].
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with this action.
 * @property order The [Order] object associated with the password-protected operation being cancelled.
 */
internal class TradePasswordDialogCancelAction(
    private val renderer: TradeOverlayRenderer,
    private val order: Order,
) : () -> Unit {
    /**
     * Executed when the password confirmation is cancelled.
     * Resets the highlighted state of the corresponding [OrderLineRenderer] on the chart.
     */
    override fun invoke() {
        // Runs as the onDismissed callback. A missing key or a renderer of another type makes this
        // a no-op. The highlight is cleared before the refresh, and the refresh is skipped when
        // chartBase is not a ProChart.
        renderer
            .renderersByKey[renderer.orderKeyOf(order)]
            ?.let { it as? OrderLineRenderer }
            ?.let {
                it.isHighlighted = false
                (renderer.chartBase as? ProChart)?.refreshTradingTools(true)
            }
    }
}
