/*
 * Applies the new quantity through the presenter first, then fires onChanged so listeners see it.
 */
package com.lorrerel.investing.ui.marketoperation

class QuantityChangeHandler(private val presenter: OrderEntryPresenter) : (Int) -> Unit {
    override fun invoke(it: Int) {
        presenter.applyQuantity(it)
        presenter.onChanged?.invoke()
    }
}
