/*
 * Supplies the presenter's limit filter wrapped in a one-element array, rebuilt on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import android.text.InputFilter

class LimitFiltersProvider(private val presenter: OrderEntryPresenter) : () -> Array<InputFilter> {
    override fun invoke(): Array<InputFilter> = arrayOf(presenter.limitFilter)
}
