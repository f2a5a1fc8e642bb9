/*
 * Returns true when the model is not editable, evaluated anew on each call.
 */
package com.lorrerel.investing.ui.marketoperation

class InverseFlagCheck(private val presenter: OrderEntryPresenter) : () -> Boolean {
    override fun invoke(): Boolean = !presenter.model.isEditable
}
