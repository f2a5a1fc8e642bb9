/*
 * Applies a quantity-mode choice: clears the error, selects the mode in the model, and in cash
 * mode re-checks the cash text and reports the quantity; onChanged then onOptionChanged fire for
 * every mode.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.profinanceapi.types.QuantityMode

class OptionSelectionHandler(private val presenter: OrderEntryPresenter) : (QuantityMode) -> Unit {
    override fun invoke(it: QuantityMode) {
        presenter.setError(null)
        presenter.model.selectOption(it)
        if (it == QuantityMode.CASH) {
            val cashError = StringResources.INSTANCE.getString(R.string.investing_market_operation_fill_cash)
            val text = presenter.model.cashText
            // Cash mode needs a non-empty, numeric cash amount
            presenter.setError(
                if (text.isNotEmpty() && text.toDoubleOrNull() != null) null else cashError
            )
            // Only cash mode reports the quantity here; for example cashText "12.5" clears the
            // error, while "" or "abc" sets it.
            presenter.onQuantityChanged?.invoke(presenter.model.quantity)
        }
        presenter.onChanged?.invoke()
        presenter.onOptionChanged?.invoke()
    }
}
