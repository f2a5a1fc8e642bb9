/*
 * Supplies the integer list, the second element of the product's getOrderTypeOptions pair, on each
 * call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.getOrderTypeOptions

class OptionValuesSupplier(private val presenter: OrderEntryPresenter) : () -> ArrayList<Int> {
    override fun invoke() = presenter.product.getOrderTypeOptions().second
}
