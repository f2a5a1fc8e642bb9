/*
 * Keeps the auto-invest plans shown on a list screen in a map keyed by plan id and publishes its
 * values through LiveData. onCreate rebuilds the map from the session's cached plans whose action
 * is AUTO_INVEST. Event-bus subscriptions created in init then add, replace or remove single
 * entries, and a reconnect-finished message reruns onCreate with the last panel. The delete,
 * start/stop and order-submit methods only send requests to the API managers and leave the map
 * unchanged. clearDisposables stops the subscriptions.
 */
package com.lorrerel.view.main.autoinvest.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AutoInvestPlanCopy
import com.lorrerel.profinanceapi.model.AutoInvestPlanPayload
import com.lorrerel.profinanceapi.model.AutoInvestPlanRef
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.AutoInvestPlan
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.ActiveState
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.NotificationType2
import com.lorrerel.profinanceapi.types.ServiceCommand
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.lorrerel.utils.extension.NumberFormatter
import java.util.Comparator
import kotlinx.coroutines.launch

class AutoInvestListViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Holds this default until onCreate stores the caller's panel. It is reused on reconnect and
     * stamped onto every order submitted by applyClientPanel.
     */
    private var clientPanel: ActionSource = ActionSource.MOB_AUTO_INVEST_ANDROID

    /**
     * The reversed comparator makes iteration run from highest id to lowest, so ids 3, 7 and 5
     * publish as 7, 5, 3. Writing an existing id replaces that entry instead of adding a second
     * one.
     */
    private var autoInvests = sortedMapOf<Int, AutoInvestItem>(KeyDescendingComparator())

    private val mutableItems = MutableLiveData<List<AutoInvestItem>>(emptyList())
    val items: LiveData<List<AutoInvestItem>> = mutableItems

    private val mutableSelectedItem = MutableLiveData<AutoInvestItem?>(null)
    val selectedItem: LiveData<AutoInvestItem?> = mutableSelectedItem

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    init {
        // Payload and Ref events are handled the same way: the plan is rebuilt and inserted or
        // overwritten under its id.
        disposables.add(
            EventBus.instance.eventsOfType(AutoInvestPlanPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: AutoInvestPlanPayload ->
                    autoInvests[event.autoInvestPlan.id] = buildItem(event.autoInvestPlan)
                    publishItems()
                }
        )
        disposables.add(
            EventBus.instance.eventsOfType(AutoInvestPlanRef::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: AutoInvestPlanRef ->
                    autoInvests[event.autoInvestPlan.id] = buildItem(event.autoInvestPlan)
                    publishItems()
                }
        )
        // Copy events remove the plan's entry. Removing an id that is not in the map changes
        // nothing, but the list is still republished.
        disposables.add(
            EventBus.instance.eventsOfType(AutoInvestPlanCopy::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: AutoInvestPlanCopy ->
                    autoInvests.remove(event.autoInvestPlan.id)
                    publishItems()
                }
        )
        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { typedMessage: TypedMessage ->
                    if (typedMessage.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                        // After a reconnect the whole list is rebuilt from the cache, discarding
                        // any entries added by events in between.
                        onCreate(clientPanel)
                    }
                }
        )
    }

    /**
     * Each allocation is paired with its cached SymbolInfo. Ids missing from the cache pair with
     * null and are dropped by mapNotNull only after sorting. Equal values are ordered by
     * displayPrice. For example, allocations A=0.2 and B=0.5 give [B, A].
     */
    private fun buildItem(plan: AutoInvestPlan): AutoInvestItem {
        // Symbols ordered by allocation value, largest first
        val symbols = plan.instrumentAllocations
            .map { ApiManager.INSTANCE.sessionManager.dataCache.symbolInfos[it.symbolID] to it.value }
            .sortedWith(ValueDescendingComparator().thenBy { it.first?.displayPrice })
            .mapNotNull(Pair<SymbolInfo?, Any>::first)

        val group = plan.account?.primaryGroup
        // Falls back to two decimal places when the plan has no account or the account has no
        // primary group.
        val amount = NumberFormatter.formatNumber(plan.value, group?.precision ?: 2)
        val amountString = CurrencyFormatKt.formatForPosition(amount, group, CoverageLevel.SIMPLE)
        // A null exSchemeName is shown as "...".
        return AutoInvestItem(
            plan.id,
            plan.name,
            plan.status,
            amountString,
            symbols,
            plan.exSchemeName ?: "..."
        )
    }

    /**
     * Passing the arguments in reverse order to compareValues sorts larger values first.
     */
    private class ValueDescendingComparator : Comparator<Pair<SymbolInfo?, Double>> {
        override fun compare(o1: Pair<SymbolInfo?, Double>, o2: Pair<SymbolInfo?, Double>) =
            compareValues(o2.second, o1.second)
    }

    private class KeyDescendingComparator : Comparator<Int> {
        override fun compare(o1: Int, o2: Int) = compareValues(o2, o1)
    }

    private class IdDescendingComparator : Comparator<AutoInvestPlan> {
        override fun compare(o1: AutoInvestPlan, o2: AutoInvestPlan) = compareValues(o2.id, o1.id)
    }


    /**
     * toList takes a snapshot, so later map edits do not change a list that was already published.
     * postValue may be called off the main thread, and several posts made before dispatch deliver
     * only the last one.
     */
    private fun publishItems() {
        mutableItems.postValue(autoInvests.values.toList())
    }


    data class AutoInvestItem(
        val id: Int,
        var name: String,
        var status: ActiveState,
        var amountPerPeriod: String,
        var symbols: List<SymbolInfo>,
        var scheme: String,
    )

    /**
     * Runs in a coroutine on viewModelScope. The published order comes from the map's comparator,
     * not from the sort applied to the list.
     */
    fun onCreate(clientPanel: ActionSource) = viewModelScope.launch {
        this@AutoInvestListViewModel.clientPanel = clientPanel
        autoInvests.clear()

        val list = ApiManager.INSTANCE.sessionManager.dataCache.autoInvestPlans.values
            .filter { it.action == NotificationType2.AUTO_INVEST }
            .sortedWith(IdDescendingComparator())
            .map(::buildItem)


        autoInvests.putAll(list.associateBy { it.id })
        publishItems()
    }

    /**
     * Only sends the DELETE command. The item stays in the list until a removal event arrives or
     * the list is reloaded.
     */
    fun deleteItem(value: AutoInvestItem) {
        ApiManager.INSTANCE.sessionManager.autoInvestPlanManager.sendAlertCommand(value.id.toLong(), ServiceCommand.DELETE)
    }

    fun applyClientPanel(value: AutoInvestItem) {
        // Returns silently if the plan is no longer cached or has no order list.
        val autoInvestPlan = ApiManager.INSTANCE.sessionManager.dataCache.autoInvestPlans[value.id] ?: return
        val orders = autoInvestPlan.orderList ?: return
        orders.forEach { order -> order.setClientPanel(clientPanel) }
        ApiManager.INSTANCE.tradeActions.submitOrders(*orders.toTypedArray())
    }

    fun toggleItem(value: AutoInvestItem) {
        // NOT_ACTIVE sends START, and every other state sends STOP.
        val command = if (value.status == ActiveState.NOT_ACTIVE) {
            ServiceCommand.START
        } else {
            ServiceCommand.STOP
        }
        ApiManager.INSTANCE.sessionManager.autoInvestPlanManager.sendAlertCommand(value.id.toLong(), command)
    }

    fun select(item: AutoInvestItem?) {
        // Uses setValue, so this must be called on the main thread.
        mutableSelectedItem.value = item
    }

    /**
     * Disposes every subscription made in init. No events are handled afterwards, and nothing in
     * this class subscribes again.
     */
    fun clearDisposables() {
        disposables.clear()
    }
}
