/*
 * Stores typed limit text in the model, shows the fill-price error only when the text is empty and
 * clears it otherwise, then fires onInputChanged if one is set.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources

class LimitInputHandler(private val presenter: OrderEntryPresenter) : (String) -> Unit {
    override fun invoke(it: String) {
        presenter.model.limitText = it
        presenter.setError(
            if (it.isEmpty()) StringResources.INSTANCE.getString(R.string.investing_market_operation_fill_price) else null
        )
        presenter.onInputChanged?.invoke()
    }
}
