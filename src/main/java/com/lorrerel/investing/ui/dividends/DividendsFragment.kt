/*
 * Shows a dividends list under a row of country tabs and a sortable table header, with an info
 * tooltip and a calendar button. The presenter is resolved lazily from the scope. The adapter is a
 * managed lazy owned by a ResetManager, which is released when the view is destroyed, so each new
 * view builds a fresh adapter bound to its own list. onViewCreated wires the header sort, buttons
 * and tab listener, then asks the presenter to refresh tabs; results come back through the
 * WatchlistView methods. onResume and onPause forward lifecycle events to the presenter in a fixed
 * order.
 */
package com.lorrerel.investing.ui.dividends

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.symbolinfo.DividendColumn
import com.lorrerel.binding.CountryListBinding
import com.lorrerel.binding.ShadowImageItemBinding
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.profinanceapi.model2.SymbolInfo2
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.runLayoutAnimation
import com.lorrerel.utils.extension.showBalloon
import com.lorrerel.utils.ManagedLazies.managedLazy
import com.lorrerel.utils.theme.ThemeRegistry

class DividendsFragment : MvpFragment(R.layout.investing_fragment_dividends), WatchlistView {

    private val presenterLazy = lazy { scope.get<InvestingDividendsPresenter>() }
    private val binding by autoClearedValue { CountryListBinding.bind(it) }
    /**
     * Owns the managed lazies. releaseAll in onDestroyView drops the adapter, so it is not kept
     * tied to the destroyed view's RecyclerView.
     */
    private val lifecycleHolder = ResetManager()
    /**
     * Built on first use. Its apply block also configures binding.list and attaches the adapter to
     * it, so the first call to showItems, showWatchlist or showTableHeader is what sets up the
     * RecyclerView.
     */
    private val adapter by managedLazy(lifecycleHolder) {
        WatchlistAdapter(
            scope.get(),
            listOf(),
            requirePresenter().positions
        ) { category, quote ->
            when (category) {
                0 -> requirePresenter().onItemClicked(quote)
                1,
                2 -> {
                    requirePresenter().onPositionSelected(quote.findConfig())
                }

                3 -> requirePresenter().onDividendRemoved(
                    quote
                )
            }
        }.apply {
            binding.list.setHasFixedSize(true)
            // With a null item animator, item changes are applied without change animations.
            binding.list.itemAnimator = null
            binding.list.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.list.adapter = this
        }
    }

    override fun createPresenter(): Presenter<*> = requirePresenter()

    /**
     * The tooltip text comes from string resources and is shown as a balloon anchored to the
     * tapped view.
     */
    private fun showTooltip(v: View) {
        v.showBalloon(StringResources.INSTANCE.getString(R.string.investing_dividend_tooltip))
    }

    /**
     * Uses the same colour rule as the discover algorithm fragment's bindTabItem, except that the
     * icon view is never hidden here, even when the filter has no icon.
     */
    private fun bindTabItem(tabView: View?, filter: TabFilter, selectedFilter: TabFilter?) {
        tabView ?: return
        val tabBinding = ShadowImageItemBinding.bind(tabView)
        tabBinding.titleText.apply {
            text = filter.name
            setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)
            if (selectedFilter == filter) {
                setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
            }
        }
        tabBinding.icon.apply {
            // Отображаем иконку
            val drawable = filter.icon?.let { ContextCompat.getDrawable(requireContext(), it) }

            load(drawable) {
                allowHardware(false)
            }
        }
    }

    override fun showCountries(countries: List<TabFilter>, selectedCountry: TabFilter) {
        // Rebuilds every tab on each call, tagging each one with its TabFilter for the listener to
        // cast back.
        binding.countryTabHost.removeAllTabs()
        var selectedTab: TabLayout.Tab? = null
        countries.forEach { filter ->
            val tab = binding.countryTabHost.newTab()
            tab.tag = filter
            tab.customView =
                layoutInflater.inflate(R.layout.investing_element_algorithm_filter, null).apply {
                    bindTabItem(this, filter, selectedCountry)
                }
            if (selectedCountry == filter) {
                selectedTab = tab

            }
            binding.countryTabHost.addTab(tab)
        }
        // Selection is posted rather than done inline. When it runs, it fires onTabSelected, which
        // repaints the tab and notifies the presenter.
        binding.countryTabHost.post { selectedTab?.select() }
    }

    override fun showError(error: String) {
        binding.calendarButton.text = error
    }

    override fun showItems(list: List<SymbolInfo2>) {
        // Every new list replays the fall-down layout animation, including an empty one.
        adapter.setItems(list)
        binding.list.runLayoutAnimation(R.anim.layout_animation_fall_down)
    }

    override fun setEmpty(visible: Boolean) {
        binding.countryTabHost.isVisible = visible
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.placeholder.isVisible = isRefreshing
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressLoad.isVisible = isLoading
    }

    override fun showWatchlist(positions: List<SymbolInfo2>) {
        adapter.setItems(positions)
        // Forces a full rebind after replacing the items.
        adapter.notifyDataSetChanged()
    }

    override fun showTableHeader(
        headerConfig: List<TableHeaderConfig>,
        itemConfig: TableHeaderConfig,
        data: List<DividendColumn>
    ) {
        // The header is cleared and given the presenter's current sort direction before its items
        // are set, so the rebuilt columns show that sort state.
        binding.tableHeader.apply {
            clearItems()
            setDefaultSort(requirePresenter().sortDirection)
            withShowSort = true
            setItems(headerConfig, itemConfig)
        }
        // Column data goes to the adapter after the header, so rows and header are rebuilt from
        // the same call.
        adapter.setData(data)
    }

    override fun onSetupViews() {
        requirePresenter().showConnectionError()
    }

    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView so the adapter is dropped while the view is being
        // torn down.
        lifecycleHolder.releaseAll()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The presenter's onPause runs before onSettingsClick.
        requirePresenter().onPause()
        requirePresenter().onSettingsClick()
    }

    override fun onResume() {
        super.onResume()
        // onReturn runs before subscribeToEvents on every resume.
        requirePresenter().onReturn()
        requirePresenter().subscribeToEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header sort changes are forwarded unchanged as the column tag plus its direction.
        binding.tableHeader.setOnInvestingTableListener(object :
            InvestingTableHeader.TableHeaderListener {
            override fun onSortChanged(tag: Any, direction: PriceDirection) {
                requirePresenter().onSortChanged(tag, direction)
            }
        })

        binding.titleText.text = StringResources.INSTANCE.getString(R.string.investing_dividend)

        binding.infoButton.setOnClickListener { showTooltip(it) }
        binding.calendarButton.setOnClickListener { requirePresenter().showFilterPicker() }

        // Selecting a tab repaints it as selected and sends its filter to the presenter.
        // Unselecting only repaints the tab.
        binding.countryTabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customFilter = tab.tag as TabFilter
                bindTabItem(tab.customView, customFilter, customFilter)
                requirePresenter().onTabSelected(tab.tag as TabFilter)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                bindTabItem(tab.customView, tab.tag as TabFilter, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Called after the tab listener is attached, so any tab that showCountries selects reaches
        // onTabSelected.
        requirePresenter().refreshTabs()
    }

    protected fun requirePresenter(): InvestingDividendsPresenter {
        return presenterLazy.value
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's arguments bundle.
         */
        fun newInstance(): DividendsFragment {
            return DividendsFragment()
        }
    }
}
