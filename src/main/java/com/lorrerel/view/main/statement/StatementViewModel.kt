/*
 * Loads the account statement page by page through a report pager and exposes it to the UI as
 * LiveData: the list items, the selected order and a loading flag. startLoading sets the loading
 * flag, replaces the pager, clears the items and requests a page. Each page callback sorts its
 * orders newest first, requests missing instrument data, appends the orders to the kept list and
 * publishes a copy. End-of-reconnect messages and account changes from the event bus restart
 * loading, and release stops this.
 */
package com.lorrerel.view.main.statement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.cache.InstrumentUpdater
import com.lorrerel.profinanceapi.cache.ReportParser
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.TradeOrder
import com.lorrerel.profinanceapi.types.ReportKind
import com.lorrerel.profinanceapi.protocol.reports.ReportPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import kotlinx.coroutines.launch

class StatementViewModel : ViewModel() {

    /**
     * Replaced on every startLoading; the old pager's callbacks are cleared first, so its late
     * pages cannot append to the new list.
     */
    private var loader: ReportPager? = null
    /**
     * Collects items across pages and is cleared only by a reset refresh.
     */
    private val itemList = mutableListOf<StatementListItem.Item>()

    private val disposables = CompositeDisposable()

    init {
        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Other TypedMessage types are ignored.
            if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                startLoading()
            }
        })
        disposables.add(EventBus.instance.eventsOfType(AccountHolder::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            startLoading()
        })
    }

    private val mutableItems = MutableLiveData<List<StatementListItem>>(emptyList())
    val items: LiveData<List<StatementListItem>>
        get() = mutableItems

    private val mutableStatement = MutableLiveData<TradeOrder?>(null)
    val statement: LiveData<TradeOrder?>
        get() = mutableStatement

    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading

    private fun toStatementItem(statement: TradeOrder) =
        StatementListItem.Item(
            AccountStatementField.OPERATION_TYPE,
            AccountStatementField.INSTRUMENT_NAME,
            AccountStatementField.DATE_RELATIVE,
            AccountStatementField.AMOUNT,
            statement
        )

    // Orders statements newest first
    private class StatementItemDateComparator : Comparator<TradeOrder> {

        // The arguments are swapped to sort in descending order, so an order with createdAt 200
        // comes before one with 100.
        override fun compare(a: TradeOrder, b: TradeOrder) = compareValues(b.createdAt, a.createdAt)
    }

    private fun updateItems(list: List<TradeOrder>) {
        val list1 = list.sortedWith(StatementItemDateComparator())
        list1.forEach {
            // An instrument request keyed by revision is made for each order whose findFirst()
            // returns null, unless its revision is -1.
            if (it.findFirst() == null && it.revision != -1L) {
                ApiManager.INSTANCE.sessionManager.instrumentBox.requestInstruments(
                    it.revision, null, null, null
                )
            }
        }
        // Sorting happens within each page only, and new pages are appended after the older ones.
        itemList.addAll(list1.map {
            toStatementItem(it)
        })
    }

    private fun emitItems(showLoadMore: Boolean) {
        val list = mutableListOf<StatementListItem>()
        list.addAll(itemList)
        // Publishing a new list means observers never hold a reference to the mutable itemList.
        val orderedList = list.toMutableList()
        if (showLoadMore) {
            orderedList.add(StatementListItem.LoadMoreItem)
        }
        // Any emit, including the empty or final one, ends the loading state.
        mutableLoading.value = false
        mutableItems.value = orderedList
    }

    @Suppress("UNCHECKED_CAST")
    private fun createLoader() {
        loader?.clearCallbacks()
        loader = ApiManager.INSTANCE.sessionManager.reportBox.createReportPager(
            ReportKind.STATEMENT,
            if (AppSettings.FeatureFlags.accountSettings.isLinkAccount) AppSettings.FeatureFlags.accountSettings
                .currentAccount else null,
            { it },
            { items: List<*>, showLoadMore: Boolean ->
                viewModelScope.launch {
                    updateItems(
                        items.filterIsInstance<TradeOrder>()
                    )
                    emitItems(showLoadMore)
                }
            }, { viewModelScope.launch { emitItems(false) } })
    }

    fun pressItem(item: StatementListItem.Item) = viewModelScope.launch { mutableStatement.value = item.accountStatement }

    fun refresh(reset: Boolean = false) {
        if (reset) {
            loader?.reset()
            itemList.clear()
        }
        // Does nothing when no pager exists, either before startLoading or after release.
        loader?.loadByRecordId(30)
    }

    fun startLoading() {
        mutableLoading.value = true
        createLoader()
        // The pager must be created first so that the reset applies to the new one.
        refresh(reset = true)
    }

    fun release() {
        loader?.clearCallbacks()
        loader = null
        // After this, reconnects and account changes no longer restart loading.
        disposables.clear()
    }

    companion object

    interface StatementListItem {
        val id: Long

        object LoadMoreItem : StatementListItem {
            /**
             * Generated once, so it stays fixed while the process runs.
             */
            override val id: Long = UUID.randomUUID().mostSignificantBits
        }

        data class Item(
            val name: AccountStatementField,
            val instrumentName: AccountStatementField,
            val date: AccountStatementField,
            val value: AccountStatementField,
            val accountStatement: TradeOrder
        ) : StatementListItem {
            /**
             * This id sits outside the constructor, so equals ignores it, and every rebuilt item
             * gets a fresh id.
             */
            override val id: Long = UUID.randomUUID().mostSignificantBits
        }
    }
}
