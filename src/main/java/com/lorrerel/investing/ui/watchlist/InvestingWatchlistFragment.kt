package com.lorrerel.investing.ui.watchlist

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.lookup.LookupFragment
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.view.customViews.Placeholder
import com.lorrerel.view.customViews.contextMenu.addItem
import com.lorrerel.view.customViews.contextMenu.showContextMenu

/**
 * The investing watchlist: the selected watchlist's symbols under a sortable header. Rows open the
 * symbol, the swipe buttons remove it or open its listings, a long press offers moving and
 * removing, and the add button opens the lookup, whose results add or remove symbols.
 */
class InvestingWatchlistFragment : MvpFragment(R.layout.investing_fragment_watchlist), WatchlistView {

    private val presenter: InvestingWatchlistPresenter by lazy { scope.get() }

    private val tableHeader get() = requireView().findViewById<InvestingTableHeader>(R.id.tableHeader)
    private val list get() = requireView().findViewById<RecyclerView>(R.id.list)
    private val placeholder get() = requireView().findViewById<Placeholder>(R.id.placeholder)
    private val progressLoad get() = requireView().findViewById<ProgressBar>(R.id.progressLoad)
    private val txtCount get() = requireView().findViewById<TextView>(R.id.txtCount)

    private val adapter: WatchlistAdapter
        get() = list.adapter as WatchlistAdapter

    override fun createPresenter(): Presenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        list.adapter = WatchlistAdapter(
            presenter.getWatchlistInfoMaker(),
            AppSettings.FeatureFlags.watchlistDefaultData,
            { viewId, symbol -> onRowAction(viewId, symbol) },
            { row, symbol -> showContextMenu(row, symbol) }
        )
        tableHeader.setOnInvestingTableListener(object : InvestingTableHeader.TableHeaderListener {
            override fun onSortChanged(objectTag: Any, direction: PriceDirection) {
                presenter.pressSortList(objectTag, direction)
            }
        })
        view.findViewById<Button>(R.id.btnAdd).setOnClickListener { presenter.refreshView() }
        // The lookup reports added and removed symbols under one request key.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            LookupFragment.getAddSymbolId(bundle)?.let { presenter.selectSymbol(it) }
            LookupFragment.getRemoveSymbolId(bundle)?.let { presenter.unselectSymbol(it) }
        }
        presenter.subscribeToEvents()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun onRowAction(viewId: Int, symbol: SymbolInfo) {
        when (viewId) {
            R.id.btnSwipeRemove -> presenter.pressRemove(symbol)
            R.id.btnSwipeOptionMaster -> presenter.pressSymbolExchange(symbol)
            else -> presenter.openSymbol(symbol)
        }
    }

    private fun showContextMenu(row: View, symbol: SymbolInfo) {
        row.showContextMenu {
            addChartInfoItem(true) { presenter.openSymbol(symbol) }
            addItem(
                id = R.id.id_context_menu_move_top,
                text = StringResources.INSTANCE.getString(R.string.context_menu_top),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_watchlist_move_top),
                tooltips = listOf("").takeIf { presenter.isFirstSymbol(symbol) } ?: emptyList()
            ) {
                tableHeader.resetSort()
                presenter.pressMoveSymbolUp(symbol)
            }
            addItem(
                id = R.id.id_context_menu_move_bottom,
                text = StringResources.INSTANCE.getString(R.string.context_menu_bottom),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_watchlist_move_bottom),
                tooltips = listOf("").takeIf { presenter.isLastSymbol(symbol) } ?: emptyList()
            ) {
                tableHeader.resetSort()
                presenter.pressMoveSymbolDown(symbol)
            }
            addItem(
                id = R.id.id_context_menu_remove,
                text = StringResources.INSTANCE.getString(R.string.list_btn_remove),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_remove)
            ) {
                presenter.pressRemove(symbol)
            }
        }
    }

    override fun setEmptyState(watchlistIsEmpty: Boolean) {
        placeholder.isVisible = watchlistIsEmpty
    }

    override fun setLoading(loading: Boolean) {
        progressLoad.isVisible = loading
    }

    override fun showFilteredItems(items: List<SymbolInfo>, isFilterApplied: Boolean) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /** The number of symbols shown against the watchlist's limit, e.g. "3/20". */
    override fun showItemCount(itemsCount: Int) {
        txtCount.text = "${presenter.getSymbols().size}/$itemsCount"
    }

    override fun showItems(items: List<SymbolInfo>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /** Opens the lookup with the watchlist's symbols already selected, up to the limit. */
    override fun showQuotes(symbols: List<SymbolID>, symbolLimit: Int, showWarning: Boolean) {
        parentFragmentManager.addFragment(
            LookupFragment.newInstance(LookupPressMode.SELECT, listOf(LookupGroupType.ALREADY_ADDED, LookupGroupType.COMMON), symbols, maxSymbols = symbolLimit),
            Router.containerId(),
            true,
            "InvestingLookupFragment"
        )
    }

    override fun showTableHeader(headerConfigs: List<TableHeaderConfig>, activeHeaderConfig: TableHeaderConfig?, direction: PriceDirection?) {
        tableHeader.clearItems()
        direction?.let { tableHeader.setDefaultSort(it) }
        tableHeader.setItems(headerConfigs, activeHeaderConfig)
    }

    /** Redraws the rows in place, e.g. for new prices. */
    override fun updateItems(items: List<SymbolInfo>) {
        adapter.setItems(items)
        adapter.notifyItemRangeChanged(0, items.size, 0)
    }

    companion object {
        fun newInstance() = InvestingWatchlistFragment()
    }
}
