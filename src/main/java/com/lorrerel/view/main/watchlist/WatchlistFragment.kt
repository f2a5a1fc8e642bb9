/*
 * Runs the watchlist screen: a pager of quote cards at the top, a sortable table header, a
 * reorderable symbol list, and a lookup overlay added as a child fragment. The fragment is the
 * view half of a presenter pair. It forwards clicks, drags, sort changes, context-menu choices and
 * lookup results to WatchlistPresenter. The presenter pushes data back through the QuoteListView
 * callbacks, such as showItems, showGroup and showTableHeaders. The list adapter and layout
 * manager are created in onViewCreated, so those callbacks must not arrive before the view exists.
 * onResume asks the presenter to subscribe to events and onPause clears its disposables, pairing
 * the two on every resume cycle.
 */
package com.lorrerel.view.main.watchlist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.WatchlistColumn
import com.lorrerel.binding.MarketOverviewBinding
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.ui.lookup2.SwipeAction
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.popBackStackAll
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.utils.extension.setBottomMargin
import com.lorrerel.utils.extension.setOnSafeClickListener
import com.lorrerel.utils.extension.RecyclerViewHelpers
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.contextMenu.addItem
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.customViews.explore.addExploreWarning
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.lookup.LookupFragment
import com.lorrerel.view.main.notifications.NotificationPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Also listens to app bar offsets, which onOffsetChanged uses to keep the placeholder and progress
 * views above the collapsing toolbar.
 */
class WatchlistFragment : MvpFragment(R.layout.fragment_watchlist), QuoteListView,
    AppBarLayout.OnOffsetChangedListener {

    companion object {
        fun newInstance() = WatchlistFragment()
    }

    /**
     * Assigned in setupRecyclerView. Any view callback that touches it or the adapter before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mWatchlistRvAdapter: DelegatingAdapter
    /**
     * Resolved lazily from the fragment's scope. createPresenter returns this same instance, so
     * the base class and this fragment share one presenter.
     */
    protected val presenter by lazy { scope.get<WatchlistPresenter>() }
    override fun createPresenter(): Presenter<*> = presenter

    private val binding by autoClearedValue(MarketOverviewBinding::bind)
    private val lookupHelper by lazy { NotificationPagerAdapter(this) }
    /**
     * Kept as a single instance so that showPeriods and onDestroyView remove exactly the object
     * that was added.
     */
    private val lookupBackStackListener = FragmentManager.OnBackStackChangedListener { updateLookupVisibility() }

    /**
     * Clears any child back stack, which holds only the lookup overlay added by showPeriods.
     */
    override fun onLoadData() {
        childFragmentManager.popBackStackAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts every new view with no lookup child left stacked over the list.
        childFragmentManager.popBackStackAll()

        runOnPhone {
            (requireActivity() as MainActivity).showMenu()
        }
        (requireActivity() as MainActivity).showContent()
        (requireActivity() as MainActivity).setNavigationVisible(true)

        setupChart()
        setupRecyclerView()
        binding.appBarLayout.addOnOffsetChangedListener(this)
        binding.tableHeader.setTextSize(
            requireContext().resources.getDimension(R.dimen.list_table_header_text_size)
        )
        binding.tableHeader.setOnInvestingTableListener(object : InvestingTableHeader.TableHeaderListener {
            override fun onSortChanged(tag: Any, sortType: PriceDirection) {
                // The header hands back the tag of its column config, and the cast assumes every
                // tag is a WatchlistColumn.
                presenter.applySort(tag as WatchlistColumn, sortType)
            }
        })
        binding.searchView.setOnClickListener { presenter.showSymbolIds(this.weakReference()) }
        binding.btnCustomList.setOnSafeClickListener {
            presenter.showWatchlists()
        }
        binding.exploreNow.addExploreWarning()
        // Falls back to hidden when the session state or its details are null.
        binding.btnHeatmap.isVisible =
            ApiManager.INSTANCE.sessionManager.session.getState()?.details?.isHeatmap ?: false
        binding.btnHeatmap.setOnSafeClickListener {
            presenter.navigateBack()
        }

        presenter.refreshMarketLabel()
    }

    private fun setupRecyclerView() {
        // Drag & drop handler
        val callback = object : ItemTouchHelper.Callback() {

            // Dragging never starts from a plain long press. It begins only through the explicit
            // startDrag calls in the long-click handlers below.
            override fun isLongPressDragEnabled() = false

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Allows vertical dragging only; the swipe flags are 0, so onSwiped is never
                // triggered.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // A holder whose row is being removed or not yet bound reports NO_POSITION.
                // Returning false skips that move instead of passing -1 to the presenter.
                if (viewHolder.adapterPosition == RecyclerView.NO_POSITION || target.adapterPosition == RecyclerView.NO_POSITION) return false
                presenter.moveSymbol(viewHolder.adapterPosition, target.adapterPosition)
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new slot.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.quoteList)

        // Create recyclerview adapter and attach data source to it
        mLayoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        // Starts with an empty list. Rows arrive later through setItems in showItems or
        // showEmptyState.
        mWatchlistRvAdapter = DelegatingAdapter(presenter.prepareWatchlistInfoFields, ArrayList())
        mWatchlistRvAdapter.apply {
            watchlistDelegate.setOnItemClick { presenter.selectSymbol(it.symbol) }
            watchlistDelegate.setOnItemLongClick { item, view, vh ->
                showContextMenu(view, item.symbol)
                itemTouchHelper.startDrag(vh)
            }
            // Dispatch the quick action by its numeric code
            watchlistDelegate.setOnActionSelected { (action, quote) ->
                when (action) {
                    1 -> presenter.showSymbolMenu(quote.symbol)
                    2 -> presenter.openMarketDepth(quote.symbol)
                    3 -> presenter.openTrade(quote.symbol)
                    4 -> presenter.removeSymbolByTradable(quote.symbol)
                }
            }
            watchlistDelegate.setOnQuoteSelected { (symbol, key) -> presenter.onSymbolAction(symbol, key) }
            watchlistDelegate.setOnQuoteLongClick { symbol, keyItem, view, holder ->
                showContextMenu(view, symbol)
                itemTouchHelper.startDrag(holder)
            }
            // Must be set before the adapter is attached below, because RecyclerView rejects
            // changing stable-id mode once observers are registered.
            setHasStableIds(true)
        }

        // Set recyclerview attributes
        binding.quoteList.apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            // Without an animator, changed rows are rebound in place with no cross-fade.
            itemAnimator = null
            adapter = mWatchlistRvAdapter
            addItemDecoration(ListDividerDecoration(viewContext.getDrawable(R.drawable.divider_list)))
        }
    }

    private fun setupChart() {
        val pager = binding.simpleChartList

        // Set adapter
        val adapter = QuoteInfoAdapter(emptyList(), presenter.prepareQuoteInfoFields) {
            val index = binding.simpleChartList.currentItem
            binding.simpleChartList.adapter?.notifyItemRangeChanged(index - 2, 5, 0)
        }
        // Set before pager.adapter is assigned, for the same stable-id rule as the watchlist
        // adapter.
        adapter.setHasStableIds(true)
        pager.adapter = adapter

        // Set transform
        RecyclerViewHelpers.addSpacing(binding.simpleChartList, dpToPx(65).toInt(), dpToPx(62).toInt())

        // Limits amount of rendered graphs
        binding.simpleChartList.offscreenPageLimit = 2

        // Attach a callback to keep track of the selected page
        binding.simpleChartList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Saved so that showGroup can reopen the same page after the group is reloaded.
                AppSettings.FeatureFlags.lastFocusedIndex = position
            }
        })
    }

    private fun showContextMenu(view: View, item: SymbolInfo) {
        view.showContextMenu {
            // The menu is built fresh on each long press, so its first-and-last checks reflect the
            // list at that moment.
            addChartItem(true) { presenter.selectSymbol(item) }
            addMarketDepthItem(item) { presenter.openMarketDepth(item) }
            addOptionChainItem(item) { presenter.showSymbolMenu(item) }
            addOrderEntryItem(item) { presenter.openTrade(item) }
            addSymbolInfoItem { presenter.openDetails(item) }
            addAlertItem { presenter.openOrderEntry(item) }
            addItem(
                id = R.id.id_context_menu_move_top,
                text = StringResources.getString(R.string.context_menu_top),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_watchlist_move_top),
                hidden = true,
                tooltips = listOf("").takeIf { presenter.isFirst(item) } ?: emptyList()
            ) {
                // The header sort is cleared before the list order is changed, as showItems also
                // does after a move.
                binding.tableHeader.resetSort()
                presenter.removeSymbol(item)
            }
            addItem(
                id = R.id.id_context_menu_move_bottom,
                text = StringResources.getString(R.string.context_menu_bottom),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_watchlist_move_bottom),
                hidden = true,
                tooltips = listOf("").takeIf { presenter.isLast(item) } ?: emptyList()
            ) {
                binding.tableHeader.resetSort()
                presenter.appendSymbol(item)
            }
            addItem(
                id = R.id.id_context_menu_remove,
                text = StringResources.getString(R.string.list_btn_remove),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_remove),
                highlightColor = requireContext()
                    .resolveAttributeData(R.attr.color_context_menu_item_negative)
            ) {
                presenter.removeSymbolByTradable(item)
            }
        }
    }

    override fun showSymbol(item: SymbolInfo) {
        // Deferred to a later main-loop message, so the flash runs after any layout already queued
        // for the list.
        binding.quoteList.postDelayed({
            mWatchlistRvAdapter.watchlistDelegate.flashSymbol(item)
        }, 1)
    }

    override fun updateItem(item: SymbolInfo, index: Int) {
        // Post changes to watchlistAdapter
        mWatchlistRvAdapter.watchlistDelegate.removeSymbol(item, index)
        mWatchlistRvAdapter.notifyItemChanged(index)
    }

    override fun showGroup(name: String, quotes: List<SymbolInfo>) {
        binding.marketLabel.text = name
        (binding.simpleChartList.adapter as? QuoteInfoAdapter)?.setItems(quotes)
        // Restores the last page saved by onPageSelected. When none is stored, it starts at
        // Int.MAX_VALUE / 2, which is 1073741823.
        binding.simpleChartList.setCurrentItem(AppSettings.FeatureFlags.lastFocusedIndex ?: (Int.MAX_VALUE / 2), false)
        // The whole chart area collapses when the group has no quotes.
        binding.containerSimpleChart.visibility = if (quotes.isEmpty()) View.GONE else View.VISIBLE
    }

    // region ************** Item Lookup *******************

    override fun showPeriods(items: List<SymbolID>, selectIndex: Int) {
        // Create instance
        val lookupFragment = LookupFragment.newInstance(
            type = LookupPressMode.SELECT,
            swipeItems = SwipeAction.values().toList(),
            symbolIDs = items
        )

        // Toggle container visibility
        childFragmentManager.removeOnBackStackChangedListener(lookupBackStackListener)
        // Removing first keeps repeated showPeriods calls from registering the listener more than
        // once.
        childFragmentManager.addOnBackStackChangedListener(lookupBackStackListener)

        // Show
        childFragmentManager.addFragment(
            lookupFragment,
            binding.lookupContainer.id,
            true,
            "ActiveTradingLookupFragment"
        )

        // Listen for selected items
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            viewLifecycleOwner,
            ::onLookupResult
        )
    }

    /**
     * The three reads are independent, so one bundle can trigger several presenter calls, each
     * only when its value is non-null.
     */
    private fun onLookupResult(@Suppress("UNUSED_PARAMETER") key: String, bundle: Bundle) {
        // Reading result back
        val openItem = LookupFragment.readOpenItemResult(bundle)
        openItem?.let { (action, id) -> presenter.onSwipeAction(action, id) }

        val addSymbol = LookupFragment.readAddSymbolId(bundle)
        addSymbol?.let { presenter.onAddById(it) }

        val removeSymbolID = LookupFragment.readRemoveSymbolId(bundle)
        removeSymbolID?.let { presenter.onSymbolRemoved(it) }
    }

    private fun updateLookupVisibility() {
        // This tag must match the one passed to addFragment in showPeriods and the one looked up
        // in setSelectedPeriod.
        val fragment = childFragmentManager.findFragmentByTag("ActiveTradingLookupFragment")
        binding.lookupContainer.visibility = if (fragment != null) View.VISIBLE else View.GONE
    }

    //endregion

    override fun showItems(items: List<SymbolInfo>, start: Int, end: Int) {
        mWatchlistRvAdapter.setItems(items)
        // start and end are the two ends of a move, in either order; every row between them changed.
        mWatchlistRvAdapter.notifyItemRangeChanged(minOf(start, end), maxOf(start, end) - minOf(start, end) + 1)
        binding.tableHeader.resetSort()
    }

    override fun showTableHeaders(
        items: List<TableHeaderConfig>,
        selectedItem: TableHeaderConfig?,
        defaultSortType: PriceDirection?
    ) {
        binding.tableHeader.setDefaultSort(defaultSortType ?: PriceDirection.NONE)
        binding.tableHeader.setItems(items, selectedItem)
    }

    override fun setLoading(loading: Boolean) {
        // The spinner and the content views swap visibility, so exactly one side is shown.
        binding.progressLoad.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnCustomList.visibility = if (loading) View.GONE else View.VISIBLE
        // The placeholder is also toggled by showProgress and hideProgress, and whichever call
        // runs last decides its visibility.
        binding.placeholder.visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun removeItem(location: Int) {
        // The index notified is location, so callers pass the adapter position of the affected
        // row.
        mWatchlistRvAdapter.notifyItemInserted(location)
        // Scrolling only matters when the row was inserted at the top.
        if (location == 0) {
            binding.quoteList.scrollToTopIfNeeded()
        }
    }

    override fun setSelectedPeriod(selectIndex: Int) {
        // Does nothing when no lookup is shown or the tagged fragment is not a LookupFragment.
        val lookup = childFragmentManager.findFragmentByTag("ActiveTradingLookupFragment") as? LookupFragment
        lookup?.selectItem(selectIndex)
    }

    override fun showMessage(value: String) {
        binding.txtCustomList.text = value
    }

    override fun hideProgress() {
        binding.placeholder.isVisible = false
    }

    override fun showProgress() {
        binding.placeholder.isVisible = true
    }

    override fun showEmptyState() {
        mWatchlistRvAdapter.setItems(presenter.symbols)
        // A full rebind is used because the new list from presenter.symbols has no known changed
        // range.
        mWatchlistRvAdapter.notifyDataSetChanged()
    }

    override fun refresh() {
        binding.quoteList.postVisibleItemsChanged(0)
    }


    override fun onDestroyView() {
        (requireActivity() as MainActivity).setNavigationVisible(false)
        // The listener is a field that outlives the view. Removing it here stops later back-stack
        // changes from reaching the view binding.
        childFragmentManager.removeOnBackStackChangedListener(lookupBackStackListener)
        // Runs before super.onDestroyView while requireView still returns the view, undoing the
        // registration made in onViewCreated.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).removeOnOffsetChangedListener(this)
        super.onDestroyView()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the app bar is expanded and negative as it collapses. With a
        // toolbar 200 px high and an offset of -50, the bottom margin becomes 150 px.
        binding.placeholder.setBottomMargin(binding.collapsingToolbar.height + verticalOffset)
        binding.progressLoad.setBottomMargin(binding.collapsingToolbar.height + verticalOffset)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribeEvents in onResume, so each resume starts from cleared disposables.
        presenter.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        // The launch runs in the view lifecycle scope and is cancelled with the view. The
        // subscription call runs on the main thread: it starts by reloading the view.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                presenter.subscribeEvents()
            }
        }
    }

    override fun onSetupViews() {
        // Called by the MvpFragment base class, which decides when this runs relative to
        // onViewCreated.
        presenter.triggerUpdates()
    }
}
