/*
 * Shows a tabbed, refreshable list of orders and trades with a total row and column headers, as
 * the view half of an MVP pair with InvestingOrdersPresenter. onViewCreated builds the adapter and
 * wires the tab slider, period dialog and pull-to-refresh to presenter calls, then passes the
 * panel chosen in newInstance to presenter.setOrdersType. The presenter then pushes state back
 * through the OrdersView methods: rows, total, panels, header texts and the visibility of the
 * list, placeholder and progress views. onResume calls presenter.onStart3 and onPause calls
 * presenter.onStop.
 */
package com.lorrerel.investing.ui.orders

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.MvpPresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.binding.OrdersBinding
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.utils.extension.addLoadMoreListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.highlightSubstring
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.extension.styleSubstring
import com.lorrerel.utils.extension.styleSwipeRefresh
import com.lorrerel.utils.extension.toHexColor
import com.lorrerel.utils.panel.CalendarPeriod
import com.lorrerel.utils.panel.OrderTab
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.customViews.sliderBox.SliderBox

class OrdersFragment : MvpFragment(R.layout.investing_fragment_orders), OrdersView {

    companion object {
        fun newInstance(panel: OrderTab?): OrdersFragment {
            // bundleOf stores the panel as a Serializable, which onViewCreated reads back with
            // getSerializable under the same key; a null panel is stored as null.
            val args = bundleOf("BUNDLE_KEY_PANEL" to panel)
            val fragment = OrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding: OrdersBinding by autoClearedValue(OrdersBinding::bind)

    protected val presenter by lazy { scope.get<InvestingOrdersPresenter>() }
    /**
     * The safe cast yields null before the adapter is attached, so every ?. call through this
     * property then does nothing.
     */
    private val ordersAdapter get() = binding.ordersList.adapter as? OrderTradeAdapter

    override fun createPresenter(): MvpPresenter<*> = presenter

    private fun createOrdersAdapter(): OrderTradeAdapter {
        val adapter = OrderTradeAdapter(
            appContext,
            presenter.orderInfoMaker,
            presenter.tradeInfoMaker,
            { anchor, tag ->
                anchor.showContextMenu {
                    // The menu items call the same three presenter methods as indices 0, 1 and 2
                    // in the click callback below.
                    addChartInfoItem(true) { presenter.onOrderClicked(tag) }
                    addDetailsItem { presenter.onOrderAction(tag) }
                    addCancelItem(tag) { presenter.cancelOrder(tag) }
                }
            }
        ) { itemClickData ->
            // first: clicked action index, second: the clicked item
            when (itemClickData.first) {
                // Any index other than 0, 1 or 2 is ignored.
                0 -> presenter.onOrderClicked(itemClickData.second)
                1 -> presenter.onOrderAction(itemClickData.second)
                2 -> presenter.cancelOrder(itemClickData.second)
            }
        }
        // With stable ids, RecyclerView expects the adapter's getItemId to return a distinct,
        // unchanging id for each item.
        adapter.setHasStableIds(true)

        // The 3 is passed to addLoadMoreListener with a callback that calls reloadData(false);
        // pull-to-refresh calls reloadData(true) instead.
        binding.ordersList.addLoadMoreListener(3) {
            presenter.reloadData(false)
        }

        binding.ordersList.setHasFixedSize(true)
        // With no item animator, the range notifications in updateVisibleItems rebind rows in
        // place, with no change animation.
        binding.ordersList.itemAnimator = null
        binding.ordersList.layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)

        return adapter
    }

    override fun showTotal(total: DataColumn?) {
        if (total == null) {
            binding.containerTotal.visibility = View.GONE
            return
        }

        binding.containerTotal.visibility = View.VISIBLE
        // For plainText "Total" and displayText "12.50" the text is "Total: 12.50". styleSubstring
        // and highlightSubstring are then applied to the value part, and highlightSubstring is
        // given the column color.
        val orderTotalValue = "${total.plainText}: ${total.displayText}"

        binding.txtTotal.apply {
            text = orderTotalValue
            styleSubstring(total.displayText, 1)
            highlightSubstring(total.displayText, total.color)
            setTestDescription { total.color.toHexColor() }
        }
    }

    override fun showOrders(items: List<Any>) {
        binding.swiperefresh.isRefreshing = false
        // The whole list is replaced and fully rebound, so the refresh spinner stops before new
        // rows appear.
        ordersAdapter?.setItems(items)
        ordersAdapter?.notifyDataSetChanged()

        binding.ordersList.scrollToTopIfNeeded()
    }

    override fun showPanels(panels: List<OrderTab>, current: OrderTab) {
        binding.orderModeSwitch.setItems(panels.map {
            SliderBoxElement(AppResources.getString(it.nameResID), it.resID, null, null)
        })
        binding.orderModeSwitch.setTint(ThemeRegistry.INSTANCE.themeColors.accentColor)
        binding.orderModeSwitch.setDisableTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
        // indexOf gives -1 when current is not in panels, and that -1 is passed to setSelected.
        binding.orderModeSwitch.setSelected(panels.indexOf(current))
    }

    override fun setCalendarVisible(isVisible: Boolean) {
        binding.btnCalendar.visibility = when {
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun setModeSwitchVisible(isVisible: Boolean) {
        binding.orderModeSwitch.visibility = when {
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun setHeaderVisible(isVisible: Boolean) {
        binding.containerHeader.visibility = when {
            isVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun initData() {
        binding.btnCalendar.setTintColor(ThemeRegistry.INSTANCE.themeColors.accentColor)

        //text colors
        binding.headerText0.setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
        binding.headerText1.setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
        binding.headerText2.setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
    }

    override fun initViews() {
        // The initial headers end in price, and showSymbolQuantityPriceHeaders also turns
        // pull-to-refresh off.
        showSymbolQuantityPriceHeaders()
    }

    override fun onPause() {
        super.onPause()
        // The presenter is stopped on every pause and started again by onResume, so it runs only
        // while the fragment is resumed.
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart3()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ordersList.adapter = createOrdersAdapter()

        binding.orderModeSwitch.setOnSelectListener(object : SliderBox.OnSelectListener {
            override fun onSelect(position: Int) {
                presenter.setOrdersTypeByIndex(position)
            }
        })

        binding.btnCalendar.setOnClickListener {
            // The dialog's titles and values both come from presenter.periods in the same order,
            // so each title matches the value at its index. The current period is the default, and
            // the user's pick is passed to setPeriod.
            DialogManager.createChoiceItem<CalendarPeriod> { with(it) {
                itemDefault { presenter.period }
                itemsTitle { presenter.periods.map { it.toString() } }
                itemsValue { presenter.periods.toList() }
                onSelected { presenter.setPeriod(it) }
            } }
        }

        binding.swiperefresh.styleSwipeRefresh()
        binding.swiperefresh.setOnRefreshListener { presenter.reloadData(true) }

        // The key is removed once it is read. If the view is created again, this read gets null,
        // and setOrdersType receives null instead of the first panel.
        val selectedPanel = arguments?.getSerializable("BUNDLE_KEY_PANEL") as? OrderTab?
        arguments?.remove("BUNDLE_KEY_PANEL")
        presenter.setOrdersType(selectedPanel)
    }

    /**
     * These three methods each set the list, placeholder and progress views together; hideError
     * sets only the progress view and the list.
     */
    override fun showProgress() {
        binding.ordersList.visibility = View.GONE
        binding.placeholder.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showContent() {
        binding.ordersList.visibility = View.VISIBLE
        binding.placeholder.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    override fun showError() {
        binding.ordersList.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.placeholder.visibility = View.GONE
    }

    override fun hideError() {
        binding.progressBar.visibility = View.GONE
        binding.ordersList.visibility = View.VISIBLE
    }

    override fun updateVisibleItems() {
        val firstVisible = (binding.ordersList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisible = (binding.ordersList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // If rows 4 to 9 are visible, six items from position 4 get the payload 0. When no row is
        // laid out, both positions are RecyclerView.NO_POSITION (-1), giving start -1 and count 1.
        ordersAdapter?.notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1, 0)
    }

    override fun showSymbolQuantityPriceHeaders() {
        // Pull-to-refresh is enabled only while the profit headers are shown.
        binding.swiperefresh.isEnabled = false
        binding.headerText0.text = AppResources.getString(R.string.ol_symbol)
        binding.headerText1.text = AppResources.getString(R.string.ol_quantity)
        binding.headerText2.text = AppResources.getString(R.string.ol_price)
    }

    override fun showSymbolQuantityProfitHeaders() {
        binding.swiperefresh.isEnabled = true
        binding.headerText0.text = AppResources.getString(R.string.ol_symbol)
        binding.headerText1.text = AppResources.getString(R.string.ol_quantity)
        binding.headerText2.text = AppResources.getString(R.string.ol_profit)
    }
}
