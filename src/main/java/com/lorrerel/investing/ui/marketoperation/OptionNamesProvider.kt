/*
 * Maps each of the model's quantity modes to a display label with toQuantityOrCashLabel, keeping
 * the model's order.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.toQuantityOrCashLabel

class OptionNamesProvider(private val presenter: OrderEntryPresenter) : () -> List<String> {
    override fun invoke(): List<String> = presenter.model.options.map { it.toQuantityOrCashLabel() }
}
