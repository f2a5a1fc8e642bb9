package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.view.dialogs.DialogHost

/**
 * Invoker for the message body of the modify position confirmation dialog.
 * Returns the pre-formatted [messageText] string.
 *
 * @property messageText Pre-formatted order details string.
 */
internal class ModifyPositionConfirmMessage(private val messageText: String) : (DialogHost) -> String {
    /**
     * Returns the stored [messageText] string when invoked by the dialog builder.
     */
    override fun invoke(host: DialogHost): String = messageText
}
