/*
 * Supplies the model's current limit text, read on each call.
 */
package com.lorrerel.investing.ui.marketoperation

class LimitTextProvider(private val presenter: OrderEntryPresenter) : () -> String {
    override fun invoke(): String = presenter.model.limitText
}
