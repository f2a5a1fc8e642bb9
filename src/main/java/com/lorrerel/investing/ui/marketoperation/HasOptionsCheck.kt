/*
 * Answers whether the product has any order type options by checking that the first list from
 * getOrderTypeOptions is non-empty.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.getOrderTypeOptions

class HasOptionsCheck(private val presenter: OrderEntryPresenter) : () -> Boolean {
    override fun invoke() = presenter.product.getOrderTypeOptions().first.isNotEmpty()
}
