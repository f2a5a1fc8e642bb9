package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.view.dialogs.DialogHost

/**
 * Invoker for the title of the modify position confirmation dialog.
 * Returns the pre-formatted [titleText] string.
 *
 * @property titleText Pre-formatted confirmation title string.
 */
internal class ModifyPositionConfirmTitle(private val titleText: String) : (DialogHost) -> String {
    /**
     * Returns the stored [titleText] string when invoked by the dialog builder.
     */
    override fun invoke(host: DialogHost): String = titleText
}
