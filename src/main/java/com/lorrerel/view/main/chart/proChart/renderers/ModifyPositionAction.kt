package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.utils.extension.getOrderDetailsText

/**
 * Action that sends an update of the [position].
 *
 * If the modify position confirmation is enabled, a confirmation dialog is shown before
 * sending the update. Otherwise the update is sent immediately.
 *
 *  @param position Position to be updated.
 *  @param renderer The [TradeOverlayRenderer] handling the update.
 */
internal class ModifyPositionAction(
    private val position: Position3,
    private val renderer: TradeOverlayRenderer,
) : () -> Unit {
    /**
     * Either shows a confirmation dialog or sends the update directly.
     */
    override fun invoke() {
        // The flag is read on each invocation, so changing it affects the next call without
        // recreating this action.
        if (AppSettings.FeatureFlags.isPositionModifying()) {
            // Build the title string from the order number.
            val titleText = String.format(
                AppResources.StringResources.getString(R.string.pe_confirm_modify_position),
                position.orderNumber,
            )

            // Build the order details text using the existing utility.
            val messageText = position.getOrderDetailsText()

            // With confirmation enabled, sendPositionUpdate is reached only through the dialog's
            // confirm callback. Cancelling instead resets the order line highlight.
            DialogManager.AlertDialogs.showConfirmDialog(
                builder = ModifyPositionConfirmDialog(
                    titleText = titleText,
                    messageText = messageText,
                    renderer = renderer,
                    position = position,
                ),
            )
        } else {
            // With confirmation disabled, the update is sent immediately and no highlight reset is
            // done here.
            renderer.sendPositionUpdate(position)
        }
    }
}
