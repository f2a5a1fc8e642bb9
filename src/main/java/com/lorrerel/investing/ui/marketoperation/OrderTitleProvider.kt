/*
 * Builds the ticket title: buy text when the model's side is 0, sell text otherwise, followed by
 * the instrument's display price.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources

class OrderTitleProvider(private val presenter: OrderEntryPresenter) {

    fun buildTitle(): String {
        return (if (presenter.model.side == 0) {
            StringResources.INSTANCE.getString(R.string.oe_buy)
        } else {
            StringResources.INSTANCE.getString(R.string.oe_sell)
        }) + " " + presenter.instrument.displayPrice
    }
}
