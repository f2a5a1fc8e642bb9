package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.extension.closePosition

/**
 * Action implementation used to close a position using the visual trading tools.
 * This action handles closing a position based on a [Position3].
 *
 * @property position The `position` to be closed.
 */
internal class OpenVisualTradingPositionAction(private val position: Position3) : () -> Unit {
    /**
     * Closes the given position through the [closePosition] function, with the chart visual trading
     * tools as the action source.
     *
     * @see closePosition
     */
    override fun invoke() = DialogManager.AlertDialogs.closePosition(position, ActionSource.MOB_CHART_VISUAL_TRADING)
}
