/*
 * Builds the rows, selected row, formatted total and field list of a positions balance screen and
 * exposes them as LiveData. updateFields parses the field choices first, and subscribe then
 * rebuilds the rows on the main thread whenever the event bus delivers a status, position or
 * payload event, or a message ending a reconnect. generateItems summarizes each tradable symbol,
 * formats three row fields plus card fields per balance, and reuses cached row objects keyed by
 * product id. Until updateFields runs, the field lists are empty, so rows carry only empty values.
 */
package com.lorrerel.view.main.positionsbalance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.model.SingleKeyItem
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.PositionBalanceField
import com.lorrerel.core.symbolinfo.PositionValueFormatter
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.PositionHolder
import com.lorrerel.profinanceapi.model.PositionPayload
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.symbol.ProductActionKey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class PositionsBalanceViewModel internal constructor(private val positionsBalanceInfoMaker: PositionValueFormatter) :
    ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Default total field, kept when the total name passed to updateFields does not resolve.
     */
    private var totalField: PositionBalanceField = PositionBalanceField.TOTAL_GROSS_PL
    private var itemFields: List<PositionBalanceField> = emptyList()
    private var cardFields: List<PositionBalanceField> = emptyList()
    /**
     * Keeps row objects across rebuilds so an existing row is updated in place rather than
     * replaced; entries are only added or overwritten here.
     */
    private var balanceCache: MutableMap<ProductActionKey, PositionsBalanceItem> = mutableMapOf()

    private val mutableItems = MutableLiveData<List<StableIdentifiable>>(emptyList())
    val items: LiveData<List<StableIdentifiable>> = mutableItems

    private val mutableSelected = MutableLiveData<PositionsBalanceItem?>(null)
    val selected: LiveData<PositionsBalanceItem?> = mutableSelected

    private val mutableTotal = MutableLiveData<DataColumn?>(null)
    val total: LiveData<DataColumn?> = mutableTotal

    private val mutableCardFields = MutableLiveData<List<PositionBalanceField>>(emptyList())
    val cardFieldsLive: LiveData<List<PositionBalanceField>> = mutableCardFields

    /**
     * The selection is set before the rebuild so the new rows are produced after the selection
     * changes.
     */
    fun pressItem(value: PositionsBalanceItem) = viewModelScope.launch {
        mutableSelected.value = value
        generateItems()
    }

    fun updateFields(itemFields: String, cardFields: String, total: String) {
        // Names that fromName cannot resolve are dropped, so "a|b|x" with an unknown "x" yields
        // two fields, and later positions shift down.
        this.itemFields = itemFields.split("|").mapNotNull { PositionBalanceField.fromName(it) }
        this.cardFields = cardFields.split("|").mapNotNull { PositionBalanceField.fromName(it) }
        totalField = PositionBalanceField.fromName(total) ?: totalField
        mutableCardFields.value = this.itemFields
        generateItems()
        // launch on viewModelScope starts on the main dispatcher immediately, and generateItems
        // never suspends, so when called on the main thread the rows are already rebuilt here;
        // postValue then selects the first row, or null if there are none.
        mutableSelected.postValue(mutableItems.value?.firstOrNull() as? PositionsBalanceItem)
    }

    fun subscribe() {
        // Each subscription observes on the main thread because generateItems sets LiveData values
        // directly.
        disposables.add(EventBus.eventsOfType(StatusEmpty::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            generateItems()
        })
        disposables.add(EventBus.eventsOfType(TypedMessage::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Other typed messages are ignored; only the end of a reconnect triggers a rebuild.
            if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                generateItems()
            }
        })
        disposables.add(EventBus.eventsOfType(PositionHolder::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            generateItems()
        })
        disposables.add(EventBus.eventsOfType(PositionPayload::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            generateItems()
        })
        // Builds the rows once right away instead of waiting for the first event.
        generateItems()
    }

    fun dispose() {
        // clear disposes the subscriptions but leaves the container usable, so subscribe can be
        // called again later.
        disposables.clear()
    }

    private fun generateItems() = viewModelScope.launch {
        // The balances are of the current account unless the settings aggregate the positions of
        // all accounts
        val grouping = ApiManager.INSTANCE.getSessionManager().getRepository().currentAccount
            .takeIf { !AppSettings.FeatureFlags.aggregationPosition }
        // A null grouping means all accounts; symbols whose summarize returns null produce no row.
        val balances = ApiManager.INSTANCE.getSessionManager().getRepository().tradableSymbols.values.mapNotNull { posManager ->
            posManager.summarize(grouping)
        }
        // Rows are ordered with the latest expiry time first.
        val allPositions = balances.sortedByDescending {
            it.expiryTime
        }.map { balance ->
            val primary = itemFields.getOrNull(0)?.let { positionsBalanceInfoMaker.formatValue(it, balance) } ?: SingleKeyItem()
            val secondary = itemFields.getOrNull(1)?.let { positionsBalanceInfoMaker.formatValue(it, balance) } ?: SingleKeyItem()
            val tertiary = itemFields.getOrNull(2)?.let { positionsBalanceInfoMaker.formatValue(it, balance) } ?: SingleKeyItem()
            // The card list follows cardFields in order and length, with an empty item wherever
            // formatting yields null.
            val cards = cardFields.map { positionsBalanceInfoMaker.formatValue(it, balance) ?: SingleKeyItem() }.toMutableList()
            // Update the cached item for this key or create a new one
            val item = balanceCache.get(balance.productId)
            if (item != null) {
                item.setField0(primary)
                item.setField1(secondary)
                item.setField2(tertiary)
                item.setSingleRoute(balance.isSingleInstrument)
                item.setCardFields(cards)
                item.setPositionsBalance(balance)
                item
            } else {
                PositionsBalanceItem(
                    balance.getSymbolInfo(),
                    primary,
                    secondary,
                    tertiary,
                    cards,
                    balance,
                    balance.isSingleInstrument
                )
            }.also {
                balanceCache[balance.productId] = it
            }
        }
        // The total is formatted from all summarized balances and is published before the row
        // list.
        mutableTotal.value = positionsBalanceInfoMaker.formatTotal(totalField, balances)
        mutableItems.value = allPositions
    }
}
