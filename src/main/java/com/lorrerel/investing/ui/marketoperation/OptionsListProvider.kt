/*
 * Supplies the model's quantity modes as the model holds them, read on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.profinanceapi.types.QuantityMode

class OptionsListProvider(private val presenter: OrderEntryPresenter) : () -> List<QuantityMode> {
    override fun invoke(): List<QuantityMode> = presenter.model.options
}
