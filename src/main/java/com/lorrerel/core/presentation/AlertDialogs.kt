package com.lorrerel.core.presentation

import com.lorrerel.core.ui.DialogManager
import com.lorrerel.view.dialogs.AggregationChoiceDialog
import com.lorrerel.view.dialogs.DialogHost

/**
 * The screens' dialogs that DialogManager shows for them.
 */
object AlertDialogs {
    /** The chart's timeframe picker, with favourites. */
    fun aggregationChoice(init: AggregationChoiceDialog.() -> Unit): DialogHost = DialogManager.createAggregationChoice(init)
}
