/*
 * Stores typed price text in the model's shared inputText, shows the fill-quantity message when
 * the text is empty and clears it otherwise, then fires onInputChanged if set.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources

class PriceInputHandler(private val presenter: OrderEntryPresenter) : (String) -> Unit {
    override fun invoke(it: String) {
        presenter.model.inputText = it
        presenter.setError(
            if (it.isEmpty()) StringResources.INSTANCE.getString(R.string.investing_market_operation_fill_qty) else null
        )
        presenter.onInputChanged?.invoke()
    }
}
