/*
 * Supplies the model's current inputText, the field both the price and quantity input handlers
 * write.
 */
package com.lorrerel.investing.ui.marketoperation

class InputTextProvider(private val presenter: OrderEntryPresenter) : () -> String {
    override fun invoke(): String = presenter.model.inputText
}
