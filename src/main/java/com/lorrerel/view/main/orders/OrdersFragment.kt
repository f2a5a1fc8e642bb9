/*
 * Shows the user's orders as a list, with a three-way slider (active, filled, all), a period
 * chooser, a total row, pull-to-refresh and load-more paging. OrdersPresenter holds the state and
 * decides what to show; the fragment passes user actions to it and gets OrdersView callbacks back
 * to update its views. The adapter is given the presenter's own items list, so the presenter
 * changes the data and the fragment only notifies the adapter. onViewCreated builds the list and
 * slider before passing the starting tab to the presenter, and presenter.onStart and onStop follow
 * onResume and onPause.
 */
package com.lorrerel.view.main.orders

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.binding.OrderListBinding
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.utils.extension.addLoadMoreListener
import com.lorrerel.utils.extension.addSpacing
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.canModifyOrder
import androidx.core.view.doOnLayout as doOnLayoutOnce
import com.lorrerel.utils.extension.getExtendedOrderLabels
import com.lorrerel.utils.extension.highlightSubstring
import com.lorrerel.utils.extension.indexOfOrNull
import com.lorrerel.utils.extension.isPhone
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.utils.extension.styleSubstring
import com.lorrerel.utils.extension.styleSwipeRefresh
import com.lorrerel.utils.extension.toHexColor
import com.lorrerel.utils.panel.ListItemType
import com.lorrerel.utils.panel.OrderTab
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.contextMenu.addItem
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.customViews.sliderBox.SliderBox
import com.lorrerel.view.customViews.explore.addExploreWarning
import com.lorrerel.view.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class OrdersFragment : MvpFragment(R.layout.fragment_orders), OrdersView {

    companion object {

        /**
         * Argument key for the starting tab; it is read once in onViewCreated and then removed.
         */
        private const val BUNDLE_KEY_PANEL = "BUNDLE_KEY_PANEL"

        /**
         * The OrderTab goes into the Bundle as a Serializable, which is how onViewCreated reads it
         * back.
         */
        fun newInstance(panel: OrderTab): OrdersFragment {
            return OrdersFragment().apply {
                arguments = bundleOf(BUNDLE_KEY_PANEL to panel)
            }
        }
    }

    /**
     * The presenter is fetched from the activity's scope on first use. createPresenter returns this same instance.
     */
    protected val presenter: OrdersPresenter by lazy<OrdersPresenter> {
        scope.get(OrdersPresenter::class, null, null)
    }

    private val binding: OrderListBinding by autoClearedValue(OrderListBinding::bind)

    /**
     * Both are set in setupList. finishRefresh and notifyVisibleItemsChanged use them, so those
     * callbacks must not come before onViewCreated.
     */
    private lateinit var ordersAdapter: OrdersAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onSetupViews() {
        presenter.subscribeToEvents()
    }

    override fun onResume() {
        super.onResume()
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // before presenter.onStart finishes. The start work fills the list and its views, so it
        // runs on the main thread (a view changed from another thread stops the window's layout).
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            presenter.onStart()
        }
    }

    /**
     * Shows the account info again, which onViewCreated hid while this screen was open.
     */
    override fun onDestroyView() {
        (requireActivity() as MainActivity).setAccountInfoVisible(true)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runOnPhone {
            (requireActivity() as MainActivity).showMenu()
        }

        (requireActivity() as MainActivity).setAccountInfoVisible(false)

        setupList()
        binding.exploreNow.addExploreWarning()

        binding.swiperefresh.styleSwipeRefresh()
        // A pull refresh calls refreshSubscription with true, while the load-more listener in
        // setupList calls it with false.
        binding.swiperefresh.setOnRefreshListener { presenter.refreshSubscription(true) }

        binding.btnCalendar.setOnClickListener {
            // Titles and values both come from presenter.periods in the same order, so the title
            // at index i matches the value at index i. The current period is preselected.
            DialogManager.createChoiceItem {
                itemDefault { presenter.currentPeriod }
                itemsTitle { presenter.periods.map { it.toString() } }
                itemsValue { presenter.periods.toList() }
                onItemClick { presenter.setPeriod(it) }
            }
        }

        setupSlider()
        // The slider position goes straight to the presenter as the order type, so it depends on
        // the element order set in setupSlider.
        binding.orderModeSwitch.setOnSelectListener(object : SliderBox.OnSelectListener {
            override fun onSelect(position: Int) {
                presenter.setOrderType(position)
            }
        })
        // The tab is removed after it is read, so a later onViewCreated on the same fragment
        // passes null and does not reset the tab the user picked. Null is also passed when the tab
        // is absent or is not an OrderTab.
        val types = arguments?.getSerializable(BUNDLE_KEY_PANEL)
        arguments?.remove(BUNDLE_KEY_PANEL)
        presenter.setOrderTab(if (types is OrderTab) types else null)
    }

    override fun showPanelType(ordersPanelType: OrderTab) {
        // The tab's key is used as the slider position to select.
        binding.orderModeSwitch.setSelected(ordersPanelType.key)
    }

    override fun setCalendarVisible(isVisible: Boolean) {
        binding.btnCalendar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun clickItemAt(position: Int) {
        // Waits for layout so the row's view holder can exist. A position that is not laid out
        // gives a null holder, and then nothing is clicked.
        binding.orderList.doOnLayoutOnce {
            binding.orderList.findViewHolderForAdapterPosition(position)
                ?.itemView
                ?.findViewById<LinearLayout>(R.id.container)
                ?.performClick()
            true
        }
    }

    private fun setupList() {
        layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)

        // presenter.items is passed as the adapter's data, so the two share the same list.
        ordersAdapter = OrdersAdapter(
            appContext,
            presenter.prepareOrderFields,
            presenter.items,
            { (view, item) ->
                view.showContextMenu {
                    addChartItem(isPhone()) { presenter.onOrderTradeClicked(item) }
                    addSymbolInfoItem { presenter.onOrderDetailsClicked(item) }
                    val name = AppResources.getString(R.string.list_btn_modify)
                    val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modify)
                    // Labels and the enabled state come only from an Order. Any other item gets no
                    // labels and a disabled modify entry.
                    val labels = (item as? Order)?.getExtendedOrderLabels().orEmpty()
                    val enabled = (item as? Order)?.canModifyOrder(requireContext()) ?: false
                    addItem(R.id.id_context_menu_modify, name, icon, enabled, labels) {
                        presenter.onOrderClicked(item)
                    }
                    addCancelItem(item) { presenter.onOrderCancelClicked(item) }
                }
            },
            { (type, item) ->
                if (type == 0) {
                    presenter.onElementSelected(item)
                    binding.orderList.addSpacing(presenter.items.indexOfOrNull(item))
                } else if (type == 1) {
                    presenter.onOrderClicked(item)
                } else if (type == 2) {
                    presenter.onOrderCancelClicked(item)
                } else if (type == 3) {
                    presenter.onOrderTradeClicked(item)
                }
            }
        )

        // Stable ids let the list keep row views across the full notifyDataSetChanged in
        // finishRefresh.
        ordersAdapter.setHasStableIds(true)

        // Paging starts from the row whose view type is the LOAD_ORDERS key.
        binding.orderList.addLoadMoreListener(ListItemType.LOAD_ORDERS.key) {
            presenter.refreshSubscription(false)
        }

        binding.orderList.setHasFixedSize(true)
        // With no item animator, the range updates from notifyVisibleItemsChanged redraw rows in
        // place without animations.
        binding.orderList.itemAnimator = null
        binding.orderList.layoutManager = layoutManager
        binding.orderList.adapter = ordersAdapter
        // The total and load-more rows get no divider.
        binding.orderList.addItemDecoration(
            ListDividerDecoration(
                requireContext().getDrawable(
                    R.drawable.divider_list
                ), excludedViewTypes = listOf(ListItemType.TOTAL_ORDERS.key, ListItemType.LOAD_ORDERS.key)
            )
        )
    }

    private fun setupSlider() {
        val elements = arrayListOf<SliderBoxElement>()
        // Adding order sets the positions: active is 0, filled is 1 and all is 2. setOrderType
        // receives these positions.
        elements.add(SliderBoxElement(getString(R.string.ol_active), R.id.orderList_active_button_slider_id, null, null))
        elements.add(SliderBoxElement(getString(R.string.ol_filled), R.id.orderList_filled_button_slider_id, null, null))
        elements.add(SliderBoxElement(getString(R.string.ol_all), R.id.orderList_all_button_slider_id, null, null))

        binding.orderModeSwitch.setItems(elements)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the presenter.onStart launched in onResume.
        presenter.onStop()
    }

    override fun showTotal(total: DataColumn?) {
        if (total != null) {
            binding.containerTotal.visibility = View.VISIBLE
            // For example, plainText "Total" and displayText "120.50" give "Total: 120.50". The
            // style and color are then applied only to the "120.50" part.
            binding.txtTotal.text = "${total.plainText}: ${total.displayText}"
            binding.txtTotal.styleSubstring(total.displayText, 1)
            binding.txtTotal.highlightSubstring(total.displayText, total.color)
            binding.txtTotal.setTestDescription { total.color.toHexColor() }
        } else {
            binding.containerTotal.visibility = View.GONE
        }
    }

    override fun createPresenter(): Presenter<*> {
        return presenter
    }

    override fun showColumnTitles(ordersPanelType: OrderTab) {
        binding.txtColumn0.text = presenter.prepareOrderFields.getColumnTitle(ordersPanelType, 0)
        binding.txtColumn1.text = presenter.prepareOrderFields.getColumnTitle(ordersPanelType, 1)
        binding.txtColumn2.text = presenter.prepareOrderFields.getColumnTitle(ordersPanelType, 2)
        // Pull-to-refresh is turned off on the WORKING tab.
        binding.swiperefresh.isEnabled = ordersPanelType != OrderTab.WORKING
    }

    /**
     * The list is hidden and only the placeholder is shown.
     */
    override fun showLoading() {
        binding.orderList.visibility = View.GONE
        binding.placeholder.visibility = View.VISIBLE
        binding.progressLoad.visibility = View.GONE
    }

    override fun showList() {
        binding.orderList.visibility = View.VISIBLE
        binding.placeholder.visibility = View.GONE
        binding.progressLoad.visibility = View.GONE
    }

    /**
     * The list and placeholder are hidden and only the progress view is shown.
     */
    override fun showEmpty() {
        binding.orderList.visibility = View.GONE
        binding.progressLoad.visibility = View.VISIBLE
        binding.placeholder.visibility = View.GONE
    }

    /**
     * Changes only the list and progress views, and leaves the placeholder as it was.
     */
    override fun showOrdersList() {
        binding.progressLoad.visibility = View.GONE
        binding.orderList.visibility = View.VISIBLE
    }

    override fun finishRefresh() {
        binding.swiperefresh.isRefreshing = false
        // Rebinds every row, because a refresh can replace any part of the shared items list.
        ordersAdapter.notifyDataSetChanged()
        binding.orderList.scrollToTopIfNeeded()
    }

    override fun notifyVisibleItemsChanged() {
        // For example, first 3 and last 7 give notifyItemRangeChanged(3, 5, 0), which rebinds only
        // the on-screen rows with payload 0.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        ordersAdapter.notifyItemRangeChanged(first, last - first + 1, 0)
    }

    fun isWorking(): Boolean {
        // Reads the tab the presenter currently holds, not the tab passed in the arguments.
        return presenter.orderType == OrderTab.WORKING
    }
}
