/*
 * Builds a discover screen from cached server data: one tab per distinct source of algorithms
 * whose kind is a visible discover type, panels for the selected tab's source, and a sorted
 * thematic instrument list. onCreate runs tab building (sorted on IO, applied on Main) and then
 * panel building, and a reconnect event from the bus reruns it. tabFilters, thematicFilters and
 * selectedTab are shared by these steps, and every selection change also clears
 * InvestingAlgorithmPresenter.cache. Subscribing and unsubscribing algorithms use the same kind
 * filter, so the calls pair up.
 */
package com.lorrerel.investing.ui.discover

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.resources.AppResources
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.algorithm.InvestingAlgorithmPresenter
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.AlertSource
import com.lorrerel.profinanceapi.model2.SymbolDetails
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.ReportPage
import com.lorrerel.profinanceapi.types.ScreenerType
import com.lorrerel.utils.extension.getFilterFlagRes
import com.lorrerel.utils.extension.getFilterLabel
import com.lorrerel.utils.extension.indexOfOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvestingDiscoverPresenter(
    private val router: Router,
    private val presenterHeader: AccountMenuPresenter,
) : BasePresenter<FilterView>() {

    val tabFilters = mutableListOf<TabFilter>()
    val thematicFilters = mutableListOf<SymbolDetails>()
    /**
     * Written only through updateSelectedTab, so any change of selection also clears the shared
     * algorithm cache.
     */
    var selectedTab: TabFilter? = null
        private set

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Computed once on first use, so visibility of DiscoverType values is read only at that
     * moment, and later calls reuse the same set.
     */
    private val algTypes: Set<ScreenerType> by lazy {
        DiscoverType.values()
            .filter { it.isVisible() }
            .map { it.algType }
            .toSet()
    }

    private fun onConnectionEvent(message: TypedMessage) {
        when (message.type) {
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                // Rebuilds tabs and panels; a non-null selectedTab survives the rebuild.
                onCreate()
            }
            else -> {}
        }
    }

    fun updateSelectedTab(tabFilter: TabFilter?) {
        InvestingAlgorithmPresenter.cache.clear()
        selectedTab = tabFilter
    }

    private fun subscribeToBusEvents() {
        val subscription = EventBus.eventsOfType(TypedMessage::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onConnectionEvent(it) }

        // Each call adds one more subscription; clearDisposables removes all of them at once.
        disposables.add(subscription)
    }

    private fun subscribeToVisibleAlgorithms() {
        ServerApi.repositoryManager.cache.algorithmsById.values
            .filter { it.kind in algTypes }
            .forEach {
                // Subscribes for the ids present in the cache right now;
                // unsubscribeFromVisibleAlgorithms repeats the same filter over the cache as it is
                // when called.
                ServerApi.repositoryManager.algorithmCache.subscribe(this, it.numericId)
            }
    }

    private fun unsubscribeFromVisibleAlgorithms() {
        ServerApi.repositoryManager.cache.algorithmsById.values
            .filter { it.kind in algTypes }
            .forEach {
                ServerApi.repositoryManager.algorithmCache.unsubscribe(this, it.numericId)
            }
    }

    fun loadThematicList() {
        // Cleared first so repeated loads don't stack duplicates.
        thematicFilters.clear()
        thematicFilters +=
            ServerApi.repositoryManager.instrumentUpdater
                .getCustomInstrumentsByType(ReportPage.THEMATIC_LIST)
                .sortedBy { it.localizedName }
        fragmentActivity?.setErrorVisible(thematicFilters.isNotEmpty())
    }

    override fun attachView(view: FilterView) {
        super.attachView(view)
        // Loading here means createPanels can later check thematicFilters for emptiness.
        loadThematicList()
    }

    override fun onStart() {
        super.onStart()
        presenterHeader.setTitle(AppResources.getString(R.string.investing_menu_title_discover))
    }

    private suspend fun createCountryFilter() = withContext(Dispatchers.IO) {
        // Ordering keys are booleans, where false sorts before true: a CustomSource gets (false,
        // true, name), a CountrySource with countryId -1 gets (true, false, name) and any other
        // country gets (true, true, name), so the three groups appear in that order, each sorted
        // by name.
        val sources = ServerApi.repositoryManager.cache.algorithmsById.values
            .asSequence()
            .filter { it.kind in algTypes }
            .map { it.source }
            .distinct()
            .map {
                TabFilter(
                    it.getFilterLabel(),
                    it,
                    it.getFilterFlagRes()
                )
            }
            // Custom sources first, then country sources with countryId == -1, then by name
            .sortedWith(
                compareBy<TabFilter>(
                    { it.filter !is AlertSource.CustomSource },
                    { it.filter !is AlertSource.CountrySource || (it.filter as AlertSource.CountrySource).countryId != -1 },
                    { it.name }
                )
            )
            .toList()

        // Replaced wholesale rather than merged with the previous tabs.
        tabFilters.clear()
        tabFilters.addAll(sources)

        withContext(Dispatchers.Main) {
            // An earlier selection is kept even if it is not in the new list; with no selection
            // and no tabs, setTabs is skipped and selectedTab becomes null, so createPanels
            // returns early.
            val filterTab: TabFilter? = selectedTab ?: tabFilters.firstOrNull()
            filterTab?.let { fragmentActivity?.setTabs(tabFilters, it) }
            updateSelectedTab(filterTab)
            // Shown only when there are at least two tabs.
            fragmentActivity?.setProgressVisible(tabFilters.size > 1)
        }
    }

    private fun createPanels() = launch(Dispatchers.Main) {
        // Nothing to show without a selected tab.
        val alertSource = selectedTab?.filter ?: return@launch

        val panels: List<DiscoverType> = DiscoverType.fromFilter(alertSource)

        fragmentActivity?.setItems(panels, alertSource)
        // True only when both the panels and the thematic list are empty.
        fragmentActivity?.setContentVisible(panels.isEmpty() && thematicFilters.isEmpty())
    }

    fun onFilterSelected(discoverType: DiscoverType?) {
        // A null type is passed as id -1.
        router.openFilter(discoverType?.id ?: -1)
    }

    fun onSymbolClicked(symbolId: SymbolID) {
        router.openSymbol(symbolId)
    }

    fun onItemSelected(symbolDetails: SymbolDetails) {
        router.openSymbolById(symbolDetails.id)
    }

    fun selectTab(tabFilter: TabFilter) {
        // Reselecting the current tab keeps the cache and the panels as they are; the comparison
        // uses TabFilter's equality.
        if (tabFilter == selectedTab) return
        updateSelectedTab(tabFilter)
        createPanels()
    }

    override fun detachView() {
        super.detachView()
        // thematicFilters is emptied here and refilled by loadThematicList on the next attach.
        InvestingAlgorithmPresenter.cache.clear()
        thematicFilters.clear()
    }

    fun scrollToTab(tabFilter: TabFilter) {
        // A tab that is not in the list selects nothing.
        tabFilters.indexOfOrNull(tabFilter)?.let {
            fragmentActivity?.selectTab(it)
        }
    }

    fun subscribeAlgorithms() {
        subscribeToVisibleAlgorithms()
    }

    fun unsubscribeAlgorithms() {
        unsubscribeFromVisibleAlgorithms()
    }

    /**
     * createCountryFilter suspends until tabs and selectedTab are set, so createPanels sees the
     * new selection.
     */
    fun onCreate() = launch(Dispatchers.Main) {
        createCountryFilter()
        createPanels()
    }

    fun hideProgress() {
        fragmentActivity?.setTabsVisible(false)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun onResume() {
        subscribeToBusEvents()
    }
}
