/*
 * Supplies the model's inputText, the same field InputTextProvider reads.
 */
package com.lorrerel.investing.ui.marketoperation

class PriceTextProvider(private val presenter: OrderEntryPresenter) : () -> String {
    override fun invoke(): String = presenter.model.inputText
}
