package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.markers.OrderLineRenderer

/**
 * Cancellation callback for the modify position confirmation dialog.
 * Resets the highlighted state of the associated [OrderLineRenderer] and
 * triggers a trading-tools refresh on the [ProChart].
 *
 * @property renderer The [TradeOverlayRenderer] that owns the order lines.
 * @property position Position whose modification was cancelled by the user.
 */
internal class ModifyPositionCancelAction(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : () -> Unit {
    /**
     * Resets the order line highlight state when the modification is cancelled.
     */
    override fun invoke() {
        (renderer.renderersByKey[renderer.orderKeyOf(position)] as? OrderLineRenderer)?.let {
            // The key comes from orderKeyOf(position), so the position must map to the key the
            // order line is stored under. Otherwise the cast yields null and cancelling does
            // nothing.
            it.isHighlighted = false
            (renderer.chartBase as? ProChart)?.refreshTradingTools(true)
        }
    }
}
