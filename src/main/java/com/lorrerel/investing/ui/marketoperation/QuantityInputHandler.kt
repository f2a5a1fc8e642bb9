/*
 * Writes typed quantity text to both inputText and inputValue, sets the fill-quantity error only
 * when the text is empty, then fires onInputChanged; the model changes before any listener runs.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources

class QuantityInputHandler(private val presenter: OrderEntryPresenter) : (String) -> Unit {
    override fun invoke(it: String) {
        presenter.model.inputText = it
        presenter.model.inputValue = it
        presenter.setError(
            if (it.isEmpty()) StringResources.INSTANCE.getString(R.string.investing_market_operation_fill_qty) else null
        )
        presenter.onInputChanged?.invoke()
    }
}
