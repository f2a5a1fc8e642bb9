/*
 * Holds the details screen state for one auto-invest plan: loadPlan takes a plan from the session
 * cache and derives its status, title, pie sectors and allocation rows, each published through
 * LiveData. Event bus subscriptions started in init reload the plan when a matching plan reference
 * arrives or a reconnect ends, and ask the screen to reload when a matching plan copy arrives.
 * Delete, start/stop and order submission go through ApiManager using the stored plan and client
 * panel. The id filters compare against the stored plan, so they depend on loadPlan having
 * succeeded first.
 */
package com.lorrerel.view.main.autoInvest.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.investing.customView.pieSectorDiagram.PieSector
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AutoInvestPlanCopy
import com.lorrerel.profinanceapi.model.AutoInvestPlanRef
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.AutoInvestPlan
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.ActiveState
import com.lorrerel.profinanceapi.types.ServiceCommand
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.theme.ThemeRegistry

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AutoInvestDetailsViewModel : ViewModel() {

    /**
     * Null until loadPlan finds the requested id in the cache; every derived value and command
     * reads it.
     */
    private var plan: AutoInvestPlan? = null
    private val disposables = CompositeDisposable()

    /**
     * Replaced by each loadPlan call, then reused for event-driven reloads and stamped on
     * submitted orders.
     */
    private var clientPanel = ActionSource.MOB_AUTO_INVEST_ANDROID

    private val mutableSectors = MutableLiveData<List<PieSector>>(listOf())
    val sectors : LiveData<List<PieSector>> = mutableSectors

    private val mutableAllocations = MutableLiveData<List<AllocationItem>>(listOf())
    val allocations : LiveData<List<AllocationItem>> = mutableAllocations

    /**
     * Starts as ClearAction; ReloadAction is set when the plan is missing from the cache or a
     * matching copy event arrives.
     */
    private val mutableAction = MutableLiveData<DetailsAction>(DetailsAction.ClearAction)
    val action : LiveData<DetailsAction> = mutableAction

    private val mutableStatus = MutableLiveData<ActiveState>(ActiveState.NONE)
    val status : LiveData<ActiveState> = mutableStatus

    private val mutableTitle = MutableLiveData<String>("")
    val title : LiveData<String> = mutableTitle

    init {
        // The filter compares with the loaded plan's id, which is null before loadPlan succeeds.
        disposables.add(
                EventBus.INSTANCE.eventsOfType(AutoInvestPlanRef::class.java)
                        .filter { it.autoInvestPlan.id == plan?.id }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            loadPlan(it.autoInvestPlan.id, clientPanel)
                        }
        )

        disposables.add(
                EventBus.INSTANCE.eventsOfType(AutoInvestPlanCopy::class.java)
                        .filter { it.autoInvestPlan.id == plan?.id }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            mutableAction.postValue(DetailsAction.ReloadAction)
                        }
        )

        disposables.add(
            EventBus.INSTANCE.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the end-of-reconnect message triggers a reload, re-reading the current
                    // plan id from the cache.
                    if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                        loadPlan(plan?.id, clientPanel)
                    }
                }
        )
    }

    fun loadPlan(id: Int?, clientPanel: ActionSource) {
        this.clientPanel = clientPanel
        // A missing id sets ReloadAction through value rather than postValue, so this path must
        // run on the main thread, and the previous plan is kept.
        val n = ApiManager.INSTANCE.getSessionManager().cache.autoInvestPlans[id]
        if (n == null) {
            mutableAction.value = DetailsAction.ReloadAction
            return
        }
        plan = n

        // A plan without a status shows NOT_ACTIVE rather than the initial NONE.
        mutableStatus.postValue(plan?.status ?: ActiveState.NOT_ACTIVE)
        mutableTitle.postValue(plan?.name ?: "")

        // Both builders run as separate coroutines in viewModelScope, so they are cancelled when
        // the ViewModel is cleared.
        createSectors()
        createAllocations()
    }

    private fun createSectors(): Job {
        return viewModelScope.launch {
            val sectors = plan?.instrumentAllocations
                    ?.mapNotNull {
                        // Allocations whose symbol is absent from the symbol cache are dropped, so
                        // only known instruments become sectors.
                        val instrument = ApiManager.INSTANCE.getSessionManager().cache.symbolInfos[it.symbolID]
                        instrument?.let { symbolInfo -> Pair(symbolInfo, it.value) }
                    }
                    ?.sortedByDescending { it.second }
                    ?.mapIndexed { index, pair ->
                        PieSector(pair.first.displayPrice) { pair.second }.apply {
                            // Colors cycle through the palette by rank: with a five-color palette,
                            // the sixth largest sector reuses the first color.
                            color = ThemeRegistry.INSTANCE.getThemeColors().pieDiagramPalette[index % ThemeRegistry.INSTANCE.getThemeColors().pieDiagramPalette.size]
                            calculatePercent()
                        }
                    } ?: emptyList()
            this@AutoInvestDetailsViewModel.mutableSectors.postValue(sectors)
        }
    }

    private fun createAllocations(): Job {
        return viewModelScope.launch {
            val list = plan?.instrumentAllocations
                ?.mapNotNull {
                    val instrument = ApiManager.INSTANCE.getSessionManager().cache.symbolInfos[it.symbolID]
                    instrument?.let { symbolInfo -> Pair(symbolInfo, it.value) }
                }
                // Largest share first, equal shares ordered by name
                ?.sortedWith(compareByDescending<Pair<SymbolInfo, Double>> { it.second }.thenBy { it.first?.displayPrice })
                ?.map {
                    // The value text fills the percent placeholder with the share formatted to two
                    // decimals, or "-" when formatting yields null; the watchlist flag is read at
                    // build time, which is why refreshAllocations rebuilds the whole list.
                    AllocationItem(
                        name = it.first.displayPrice,
                        description = it.first.displayNameOrDescription,
                        value = StringResources.getString(R.string.percent_placeholder).format(it.second.formatNumber(2) ?: "-"),
                        symbol = it.first,
                        isInWatchlist = WatchlistManager.instance.containsInstrument(it.first)
                    )
                } ?: emptyList()

            mutableAllocations.postValue(list)
        }
    }

    fun refreshTitle() {
        mutableTitle.postValue(plan?.name ?: "")
    }

    /**
     * With no plan loaded, the delete command is sent for id -1.
     */
    fun deletePlan() {
        ApiManager.INSTANCE.getSessionManager().getAutoInvestPlanManager().sendAlertCommand(
                plan?.id?.toLong() ?: -1,
                ServiceCommand.DELETE
        )
    }

    /**
     * Each order gets the current client panel before all are submitted in one call; nothing is
     * sent when the plan or its order list is null.
     */
    fun submitAllocations() {
        plan?.orderList?.let { orderList ->
            for (order in orderList) {
                order.setClientPanel(clientPanel)
            }
            ApiManager.INSTANCE.getTradeActions().submitOrders(*orderList.toTypedArray())
        }
    }

    fun notifyChange() {
        // Reports -1 when no plan is loaded.
        mutableAction.postValue(DetailsAction.CHANGE(plan?.id ?: -1))
    }

    fun toggleStatus() {
        // Only a NOT_ACTIVE plan is started; any other status, or no plan at all, sends STOP.
        ApiManager.INSTANCE.getSessionManager().getAutoInvestPlanManager().sendAlertCommand(
            plan?.id?.toLong() ?: -1,
            if (plan?.status == ActiveState.NOT_ACTIVE) ServiceCommand.START else ServiceCommand.STOP
        )
    }

    fun refreshAllocations() {
        createAllocations()
    }

    fun clearSubscriptions() {
        // The three init subscriptions are disposed and are not recreated, so event-driven reloads
        // stop for this instance.
        disposables.clear()
    }

    sealed class DetailsAction {
        data class CHANGE(val id: Int) : DetailsAction()
        object ReloadAction : DetailsAction()
        object ClearAction : DetailsAction()
    }

    /**
     * The id gets a fresh random value per item and, as a constructor property of a data class,
     * takes part in equals, so two items with identical visible fields are still unequal.
     */
    data class AllocationItem(
        private val id: Long = UUID.randomUUID().mostSignificantBits,
        val name: String,
        val description: String,
        val value: String,
        val symbol: SymbolInfo,
        val isInWatchlist: Boolean
    )
}
