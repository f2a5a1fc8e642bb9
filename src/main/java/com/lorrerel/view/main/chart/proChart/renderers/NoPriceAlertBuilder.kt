package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.view.dialogs.AlertDialogBuilder

/**
 * A singleton object providing a lambda to configure an alert dialog about a missing price.
 */
internal object NoPriceAlertBuilder : (AlertDialogBuilder) -> Unit {
    /**
     * Invoked to configure the provided AlertDialogBuilder instance.
     *
     * This function sets the message of the given builder to [AlertMessageBuilder], which constructs the
     * "no price" message.
     *
     * @param builder The [AlertDialogBuilder] instance to be configured.
     */
    override fun invoke(builder: AlertDialogBuilder) {
        // The singleton is passed as a provider, not a resolved string. The text is therefore
        // produced when the dialog builds its message, not when this runs.
        builder.message(false, AlertMessageBuilder)
    }
}
