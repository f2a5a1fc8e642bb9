package com.lorrerel.investing.ui.orders

import com.lorrerel.architecturalpattern.mvp.MvpView
import com.lorrerel.core.model.DataColumn
import com.lorrerel.utils.panel.OrderTab

/**
 * The investing orders screen as InvestingOrdersPresenter drives it; OrdersFragment implements it.
 */
interface OrdersView : MvpView {
    fun showTotal(total: DataColumn?)
    fun showOrders(items: List<Any>)
    fun showPanels(panels: List<OrderTab>, current: OrderTab)
    fun setCalendarVisible(isVisible: Boolean)
    fun setModeSwitchVisible(isVisible: Boolean)
    fun setHeaderVisible(isVisible: Boolean)
    fun showProgress()
    fun showContent()
    fun showError()
    fun hideError()
    fun updateVisibleItems()
    fun showSymbolQuantityPriceHeaders()
    fun showSymbolQuantityProfitHeaders()
}
