/*
 * Gives the negation of the model's editable flag, read on each call.
 */
package com.lorrerel.investing.ui.marketoperation

class InverseEnabledCheck(private val presenter: OrderEntryPresenter) : () -> Boolean {
    override fun invoke() = !presenter.model.isEditable
}
