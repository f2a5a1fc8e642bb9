/*
 * Builds the price placeholder by formatting the model's quantity with
 * TradeLabels.formatOrderType, lowercasing it and inserting it into the price template; it is
 * recomputed each call, so it follows quantity changes.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.TradeLabels

class PlaceholderTextProvider(private val presenter: OrderEntryPresenter) : () -> String {
    override fun invoke(): String {
        val quantityText = TradeLabels.formatOrderType(presenter.model.quantity, false)
        return String.format(
            StringResources.INSTANCE.getString(R.string.investing_set_price_placeholder),
            quantityText.lowercase()
        )
    }
}
