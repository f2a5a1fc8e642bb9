/*
 * Supplies the model's current quantity, read on each call.
 */
package com.lorrerel.investing.ui.marketoperation

class QuantityProvider(private val presenter: OrderEntryPresenter) : () -> Int {
    override fun invoke() = presenter.model.quantity
}
