/*
 * Supplies the model's nullable order position, read on each call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.profinanceapi.model2.Position2

class OrderProvider(private val presenter: OrderEntryPresenter) : () -> Position2? {
    override fun invoke(): Position2? = presenter.model.order
}
