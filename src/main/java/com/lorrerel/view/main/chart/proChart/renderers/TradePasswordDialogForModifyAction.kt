package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3

/**
 * Action executed when the password confirmation in the [TradePasswordDialogController]
 * is successful. This action delegates the request to the
 * [TradeOverlayRenderer.onPositionRemoved] method.
 *
 * @property renderer The [TradeOverlayRenderer] instance that will handle the confirmed request.
 * @property position The [Position3] object associated with the password-protected operation.
 */
internal class TradePasswordDialogForModifyAction(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : () -> Unit {
    /**
     * Executed when the password confirmation is successful.
     * Invokes [TradeOverlayRenderer.onPositionRemoved] with the associated [position].
     */
    override fun invoke() = renderer.onPositionRemoved(position = position)
}
