/*
 * Supplies the model's currently selected quantity mode, read on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.profinanceapi.types.QuantityMode

class SelectedOptionProvider(private val presenter: OrderEntryPresenter) : () -> QuantityMode {
    override fun invoke(): QuantityMode = presenter.model.selectedOption
}
