package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer

/**
 * Action executed when the password confirmation dialog is cancelled.
 * This action resets the highlighted state of the associated [OrderLineRenderer]
 * and triggers a refresh of the trading tools on the [ProChart].
 *
 * @property renderer The [TradeOverlayRenderer] instance that owns the [OrderLineRenderer].
 * @property position The [Position3] object associated with the password-protected operation being cancelled.
 */
internal class TradePasswordDialogForModifyCancel(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : () -> Unit {
    /**
     * Executed when the password confirmation dialog is cancelled.
     * Calls `setHighlighted(false)` on the associated [OrderLineRenderer]
     * and `refreshTradingTools(true)` on the [ProChart].
     */
    override fun invoke() {
        // Runs as the onDismissed callback for TradePasswordDialogForModify. Each step is
        // null-safe, so no renderer for the position's key, or one of another type, makes this a
        // no-op.
        renderer
            .renderersByKey[renderer.orderKeyOf(position)]
            ?.let { it as? OrderLineRenderer }
            ?.let {
                // The highlight is cleared even when chartBase is not a ProChart. In that case
                // only the trading-tools refresh is skipped.
                it.isHighlighted = false
                (renderer.chartBase as? ProChart)?.refreshTradingTools(true)
            }
    }
}
