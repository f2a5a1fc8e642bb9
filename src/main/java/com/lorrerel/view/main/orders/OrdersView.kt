package com.lorrerel.view.main.orders

import com.lorrerel.architecturalpattern.mvp.MvpView
import com.lorrerel.core.model.DataColumn
import com.lorrerel.utils.panel.OrderTab

/**
 * The orders panel as OrdersPresenter drives it; OrdersFragment implements it.
 */
interface OrdersView : MvpView {
    fun showPanelType(ordersPanelType: OrderTab)
    fun setCalendarVisible(isVisible: Boolean)
    fun clickItemAt(position: Int)
    fun showTotal(total: DataColumn?)
    fun showColumnTitles(ordersPanelType: OrderTab)
    fun showLoading()
    fun showList()
    fun showEmpty()
    fun showOrdersList()
    fun finishRefresh()
    fun notifyVisibleItemsChanged()
}
