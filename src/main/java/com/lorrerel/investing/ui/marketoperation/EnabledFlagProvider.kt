/*
 * Reports the model's editable flag, read fresh from the presenter on every call.
 */
package com.lorrerel.investing.ui.marketoperation

class EnabledFlagProvider(private val presenter: OrderEntryPresenter) : () -> Boolean {
    override fun invoke(): Boolean = presenter.model.isEditable
}
