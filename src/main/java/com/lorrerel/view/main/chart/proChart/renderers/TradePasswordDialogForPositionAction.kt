package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Position3

/**
 * Action implementation triggered when a password-protected operation on an [Position3] is confirmed.
 *
 * @property renderer The [TradeOverlayRenderer] instance associated with this action.
 * @property position The [Position3] object associated with the password-protected operation.
 */
internal class TradePasswordDialogForPositionAction(
    private val renderer: TradeOverlayRenderer,
    private val position: Position3,
) : () -> Unit {
    /**
     * Runs only after a successful password confirmation. It passes the captured position to
     * onPositionSelected.
     */
    override fun invoke() = renderer.onPositionSelected(position)
}
