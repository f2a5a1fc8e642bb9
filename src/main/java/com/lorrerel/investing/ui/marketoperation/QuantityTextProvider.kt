/*
 * Formats the model's quantity with TradeLabels.formatOrderType, passing false, on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.TradeLabels

class QuantityTextProvider(private val presenter: OrderEntryPresenter) : () -> String {
    override fun invoke() = TradeLabels.formatOrderType(presenter.model.quantity, false)
}
