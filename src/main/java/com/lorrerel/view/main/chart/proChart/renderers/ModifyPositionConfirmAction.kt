package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3

/**
 * Confirmation callback for the modify position confirmation dialog.
 * Forwards the request to [TradeOverlayRenderer.sendPositionUpdate].
 *
 * @property renderer The [TradeOverlayRenderer] handling the update.
 * @property position Position whose modification was confirmed by the user.
 */
internal class ModifyPositionConfirmAction(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : () -> Unit {
    /**
     * Forwards the confirmed modification to the renderer.
     */
    override fun invoke() = renderer.sendPositionUpdate(position)
}
