/*
 * True only when the selected mode is QUANTITY and the model is editable; cash mode or a locked
 * form gives false.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.profinanceapi.types.QuantityMode

class QuantityModeCheck(private val presenter: OrderEntryPresenter) : () -> Boolean {
    override fun invoke(): Boolean = presenter.model.selectedOption == QuantityMode.QUANTITY && presenter.model.isEditable
}
