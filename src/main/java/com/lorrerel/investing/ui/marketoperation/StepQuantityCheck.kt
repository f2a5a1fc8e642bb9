/*
 * True only while the presenter's step is STEP_QUANTITY, checked on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.investing.ui.orderentry.OrderStep

class StepQuantityCheck(private val presenter: OrderEntryPresenter) : () -> Boolean {
    override fun invoke() = presenter.step == OrderStep.STEP_QUANTITY
}
