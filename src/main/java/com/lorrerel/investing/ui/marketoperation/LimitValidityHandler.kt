/*
 * Fires onInputChanged, if set, only when the limit is reported invalid; a valid report does
 * nothing.
 */
package com.lorrerel.investing.ui.marketoperation

class LimitValidityHandler(private val presenter: OrderEntryPresenter) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) presenter.onInputChanged?.invoke()
    }
}
