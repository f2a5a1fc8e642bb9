/*
 * Reports whether the presenter's model is cancelable, closable or read-only.
 */
package com.lorrerel.investing.ui.marketoperation

class OrderFlagsProvider(private val presenter: OrderEntryPresenter) {

    fun hasAnyOrderFlag(): Boolean =
        presenter.model.getCancelable() or presenter.model.getClosable() or presenter.model.getReadOnly()
}
