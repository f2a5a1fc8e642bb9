/*
 * Supplies the string list, the first element of the product's getOrderTypeOptions pair, on each
 * call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.getOrderTypeOptions

class OptionLabelsSupplier(private val presenter: OrderEntryPresenter) : () -> ArrayList<String> {
    override fun invoke() = presenter.product.getOrderTypeOptions().first
}
