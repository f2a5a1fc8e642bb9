/*
 * Supplies the presenter's numeric filter in a one-element filter array, rebuilt on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import android.text.InputFilter

class InputFiltersProvider(private val presenter: OrderEntryPresenter) : () -> Array<InputFilter> {
    override fun invoke(): Array<InputFilter> = arrayOf(presenter.numericFilter)
}
