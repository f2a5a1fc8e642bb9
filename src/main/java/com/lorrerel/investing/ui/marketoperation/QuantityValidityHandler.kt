/*
 * Fires onInputChanged, if set, only when the quantity is reported invalid.
 */
package com.lorrerel.investing.ui.marketoperation

class QuantityValidityHandler(private val presenter: OrderEntryPresenter) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) presenter.onInputChanged?.invoke()
    }
}
