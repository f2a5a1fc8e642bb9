/*
 * Turns the selected quantity mode into its hint with toQuantityOrCashHint; the result may be
 * null.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.toQuantityOrCashHint

class SelectedOptionNameProvider(private val presenter: OrderEntryPresenter) : () -> String? {
    override fun invoke() = presenter.model.selectedOption.toQuantityOrCashHint()
}
