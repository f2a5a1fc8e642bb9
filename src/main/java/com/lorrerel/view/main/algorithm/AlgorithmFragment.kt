/*
 * Shows one screener list of instruments with an info tooltip, exchange tabs, a sort-mode slider,
 * a sortable table header and an empty-state placeholder. create packs the screener type, column
 * set and texts into arguments, and onViewCreated reads them back. It wires every widget callback
 * into AlgorithmViewModel, observes that view model's LiveData to redraw the widgets, and only
 * then calls viewModel.onCreate. The isActive flag is set through applyActive by the adapter and
 * the context menu, and the items observer checks it before showing new rows.
 */
package com.lorrerel.view.main.algorithm

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.symbolinfo.InstrumentRowBuilder
import com.lorrerel.core.symbolinfo.InstrumentSortColumn
import com.lorrerel.binding.ItemsSliderTableBinding
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.profinanceapi.types.ScreenerSort
import com.lorrerel.profinanceapi.types.ScreenerType
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.buildTooltip
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.toInvestingTab
import com.lorrerel.utils.extension.isPhone as wrapState
import com.lorrerel.view.customViews.CenterLayoutManager
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.customViews.sliderBox.SliderBox
import com.lorrerel.view.main.MainActivity
import com.lorrerel.architecturalpattern.mvp.Refreshable

class AlgorithmFragment : BaseFragment2(R.layout.fragment_algorithm), Refreshable {

    companion object {
        private const val BUNDLE_ID_ALGORITHM_TYPE = "BUNDLE_ID_ALGORITHM_TYPE"
        private const val BUNDLE_ID_TITLE = "BUNDLE_ID_TITLE"
        private const val BUNDLE_ID_TOOLTIP = "BUNDLE_ID_TOOLTIP"
        private const val BUNDLE_ID_PLACEHOLDER = "BUNDLE_ID_PLACEHOLDER"
        private const val BUNDLE_ID_PLACEHOLDER_ICON = "BUNDLE_ID_PLACEHOLDER_ICON"
        private const val BUNDLE_KEY_ALGORITHM_DATA = "BUNDLE_KEY_ALGORITHM_DATA"

        /**
         * The argument keys here must match the ones onViewCreated reads; the column array is
         * stored as a Serializable and read back element by element.
         */
        fun create(
            algorithmType: ScreenerType,
            algorithmData: Array<InstrumentSortColumn>,
            title: String,
            tooltip: String,
            placeholder: String,
            placeholderIcon: Int
        ) = AlgorithmFragment().apply {
            arguments = bundleOf(
                BUNDLE_ID_ALGORITHM_TYPE to algorithmType,
                BUNDLE_KEY_ALGORITHM_DATA to algorithmData,
                BUNDLE_ID_TITLE to title,
                BUNDLE_ID_TOOLTIP to tooltip,
                BUNDLE_ID_PLACEHOLDER to placeholder,
                BUNDLE_ID_PLACEHOLDER_ICON to placeholderIcon
            )
        }
    }

    /**
     * Resolved lazily from the fragment scope, so the first use may be inside a lifecycle callback
     * rather than at construction.
     */
    private val viewModel: AlgorithmViewModel by lazy { scope.get(AlgorithmViewModel::class) }
    private val binding by autoClearedValue { ItemsSliderTableBinding.bind(it) }
    private var adapter: InstrumentAdapter? = null
    /**
     * While false, item updates from itemsLiveData are dropped. Going from false to true through
     * applyActive triggers a reload so the list catches up.
     */
    private var isActive = true

    override fun refresh() {
        viewModel.reloadItems()
    }

    /**
     * Undoes the setTabletLayout(false) from onViewCreated, then drops alert subscriptions before
     * the base teardown.
     */
    override fun onDestroy() {
        runOnTablet { (requireActivity() as MainActivity).setTabletLayout(true) }
        viewModel.unsubscribeAlerts()
        super.onDestroy()
    }

    /**
     * Event subscriptions live only between onResume and onPause, so a paused screen receives no
     * updates.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeEvents()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Both device branches run before super.onViewCreated so the activity layout is adjusted
        // first.
        runOnPhone { (requireActivity() as MainActivity).hideContent() }
        runOnTablet { (requireActivity() as MainActivity).setTabletLayout(false) }

        super.onViewCreated(view, bundle)
        // With isActive already true this does nothing. If the fragment instance outlived a
        // previous view while inactive, it reactivates and reloads.
        applyActive(true)

        adapter = createAdapter()
        // Missing or unreadable arguments fall back to MOST_TRADED, an empty column list and empty
        // strings instead of failing.
        val algorithmType = arguments?.getSerializable(BUNDLE_ID_ALGORITHM_TYPE) as? ScreenerType
            ?: ScreenerType.MOST_TRADED
        val algorithmData = arguments?.getSerializable(BUNDLE_KEY_ALGORITHM_DATA)
            ?.let { it as? Array<*> }
            ?.mapNotNull { it as? InstrumentSortColumn }
            ?: emptyList()
        val title = arguments?.getString(BUNDLE_ID_TITLE) ?: ""
        val tooltip = arguments?.getString(BUNDLE_ID_TOOLTIP) ?: ""
        val placeholderText = arguments?.getString(BUNDLE_ID_PLACEHOLDER) ?: ""

        arguments?.let {
            binding.placeholder.setImageResource(it.getInt(BUNDLE_ID_PLACEHOLDER_ICON))
        }
        binding.placeholder.setText(placeholderText)
        binding.txtTitle.text = title
        binding.btnInfo.setOnClickListener { showTooltip(tooltip, it) }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { /* Does nothing */
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { /* Does nothing */
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is always the exchange string set in populateTabs, so the cast matches
                // the tabs this fragment creates.
                val exchange = tab.tag as String
                viewModel.selectExchange(exchange)
            }
        })

        binding.modeSwitch.setOnSelectListener(object : SliderBox.OnSelectListener {
            override fun onSelect(pos: Int) {
                val item = binding.modeSwitch.getItem(pos)
                // Slider entries whose object is not a ScreenerSort are ignored.
                val type = item.obj as? ScreenerSort ?: return
                viewModel.selectType(type)
            }
        })

        binding.modeSwitch.setBackgroundResource(R.drawable.switcher_background_algorithm_background)
        binding.modeSwitch.setActiveTabDrawableRes(R.drawable.switcher_round_algorithm_tab)

        binding.tableHeader.setOnInvestingTableListener(object : InvestingTableHeader.TableHeaderListener {
            override fun onSortChanged(tag: Any, direction: PriceDirection) { viewModel.pressSortList(tag, direction) }
        })

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            adapter?.apply {
                // Drops this update entirely rather than deferring it; the reload in applyActive
                // supplies fresh items later.
                if (!isActive) return@apply
                updateItems(binding.lstItems, items, false)
            }
        }

        viewModel.typesLiveData.observe(viewLifecycleOwner) { types ->
            binding.containerSlider.visibility = if (types.size <= 1) GONE else VISIBLE
            binding.modeSwitch.setItems(types.map { it.toInvestingTab() })
        }

        viewModel.selectedTypeLiveData.observe(viewLifecycleOwner) { type ->
            val index = binding.modeSwitch.allItems.indexOfFirst { it.obj == type }
            binding.modeSwitch.setSelected(index)
        }

        // The header is rebuilt from scratch each time. The preselected column is the header whose
        // tag equals viewModel.selectedData, or null if none matches.
        viewModel.headersLiveData.observe(viewLifecycleOwner) { headers ->
            binding.tableHeader.apply {
                setTextSize(requireContext().resources.getDimensionPixelSize(R.dimen.list_table_header_text_size).toFloat())
                setDefaultSort(viewModel.direction)
                clearItems()
                setItems(headers, headers.firstOrNull { it.tag == viewModel.selectedData })
            }
        }

        viewModel.emptyFlagLiveData.observe(viewLifecycleOwner) { show ->
            binding.placeholder.visibility = if (show) VISIBLE else GONE
        }

        viewModel.exchangesLiveData.observe(viewLifecycleOwner) { exchanges ->
            populateTabs(exchanges)
            // As with the slider, the tabs are hidden when there is at most one exchange.
            binding.tabLayout.visibility = if (exchanges.size <= 1) GONE else VISIBLE
        }

        // Called after all observers are registered, so every value the view model publishes from
        // here on reaches the widgets.
        viewModel.onCreate(algorithmType, algorithmData)
    }

    /**
     * Rebuilds every tab on each emission. Adding the tab that matches viewModel.exchange as
     * selected notifies the listener registered in onViewCreated, which then calls selectExchange
     * for that exchange.
     */
    private fun populateTabs(exchanges: List<String>) {
        binding.tabLayout.removeAllTabs()
        exchanges.forEach { exchange ->
            val tab = binding.tabLayout.newTab()
            tab.tag = exchange
            tab.view.id = R.id.id_algorithm_exchanges
            tab.text = exchange

            val active = viewModel.exchange == exchange
            binding.tabLayout.addTab(tab, active)
        }
    }

    /**
     * Column data comes from viewModel.algorithmData. The first callback lets the adapter switch
     * the isActive gate through applyActive.
     */
    private fun createAdapter(): InstrumentAdapter {
        val builder = scope.get<InstrumentRowBuilder>()
        val data = viewModel.algorithmData
        return InstrumentAdapter(
            builder,
            data,
            { clickMode -> applyActive(clickMode) },
            { viewModel.onItemClicked(it) },
            { viewModel.openDetails(it) },
            { viewModel.onExchangeClicked(it) },
            { view, wlAction, item ->
                item.algorithmInfo.symbol?.let {
                    view.showContextMenu({ applyActive(true) }) {
                        addChartItem(wrapState()) { viewModel.onExchangeClicked(item) }
                        addOrderEntryItem(it) { viewModel.openDetails(item) }
                        // Both watchlist entries delegate to the row's own watchlist control, so
                        // that view decides between adding and removing.
                        addWatchlistItem(it) { wlAction.performClick() }
                        addRemoveFromWatchlistItem(it) { wlAction.performClick() }
                    }
                }
            }
        ).apply {
            // Stable ids together with no item animator let repeated updateItems calls redraw rows
            // without change animations.
            setHasStableIds(true)
            binding.lstItems.setHasFixedSize(true)
            binding.lstItems.itemAnimator = null
            binding.lstItems.layoutManager = CenterLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            binding.lstItems.addItemDecoration(
                ListDividerDecoration(requireContext().getDrawable(R.drawable.divider_list_1dp))
            )
            binding.lstItems.adapter = this
        }
    }

    /**
     * Example: with isActive true, applyActive(false) only clears the flag. A later
     * applyActive(true) sees isActive false, reloads, then sets it true. Passing the current value
     * does nothing.
     */
    private fun applyActive(active: Boolean) {
        if (isActive != active) {
            if (isActive.not()) {
                viewModel.reloadItems()
            }
            isActive = active
        }
    }

    /**
     * The tooltip is anchored above the tapped info button.
     */
    private fun showTooltip(tooltip: String, view: View) {
        view.buildTooltip(tooltip).showAlignTop(view)
    }
}
