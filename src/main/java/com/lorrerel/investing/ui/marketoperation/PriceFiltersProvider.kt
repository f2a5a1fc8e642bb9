/*
 * Supplies the presenter's numeric filter, the same one InputFiltersProvider returns, in a
 * one-element array.
 */
package com.lorrerel.investing.ui.marketoperation

import android.text.InputFilter

class PriceFiltersProvider(private val presenter: OrderEntryPresenter) : () -> Array<InputFilter> {
    override fun invoke(): Array<InputFilter> = arrayOf(presenter.numericFilter)
}
