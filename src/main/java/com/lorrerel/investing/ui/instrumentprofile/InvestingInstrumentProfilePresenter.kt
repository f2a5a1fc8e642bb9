/*
 * Turns a symbol's cached info into a list of DataColumn rows, one per requested
 * InstrumentInfoField, and pushes them to the view. onCreate stores the symbol and fields, then
 * builds the rows on the IO dispatcher and shows them. onResume subscribes the symbol to level 1
 * and level 3 data and rebuilds the rows whenever an InstrumentHolder event names the same
 * instrument. onPause2 undoes both. onCreate must run first, otherwise symbolId is null and
 * onResume subscribes nothing.
 */
package com.lorrerel.investing.ui.instrumentprofile

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.symbolinfo.InstrumentInfoField
import com.lorrerel.core.symbolinfo.SymbolInfoRowBuilder
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.InstrumentHolder
import com.lorrerel.profinanceapi.symbol.SymbolID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvestingInstrumentProfilePresenter(private val instrumentProfileMaker: SymbolInfoRowBuilder) : BasePresenter<ProfileView>() {

    private var symbolId: SymbolID? = null
    private val items = mutableListOf<DataColumn>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var infoFields: List<InstrumentInfoField> = emptyList()


    /**
     * UNDISPATCHED runs the body at once in the caller until updateItems switches to IO.
     */
    fun onCreate(symbolId: SymbolID, infoFields: List<InstrumentInfoField>) = launch(Dispatchers.Main, start = CoroutineStart.UNDISPATCHED) {
        this@InvestingInstrumentProfilePresenter.infoFields = infoFields
        this@InvestingInstrumentProfilePresenter.symbolId = symbolId
        updateItems(symbolId)
        view?.showItems(items)
    }

    private suspend fun updateItems(symbolId: SymbolID) = withContext(Dispatchers.IO) {
        // If the symbol is not cached, items stay as they were, so the first showItems then gets
        // an empty list.
        val symbolInfo = ApiManager.INSTANCE.sessionManager.cache.symbolMap[symbolId] ?: return@withContext null

        val infoFieldRows = ArrayList<DataColumn>()
        // Rows keep the order of infoFields; fields for which buildRow returns null are dropped.
        infoFields.forEach { infoField ->
            instrumentProfileMaker.buildRow(infoField, symbolInfo)?.let {
                infoFieldRows.add(it)
            }
        }

        // items is only replaced on Main, so the view never sees it half-filled.
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(infoFieldRows)
        }
    }


    fun onPause2() {
        unregisterListeners()
        // clear() rather than dispose() lets onResume add a new subscription later.
        disposables.clear()
    }

    fun onResume() {
        registerListeners()

        EventBus.instance.eventsOfType(InstrumentHolder::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { instrumentHolder ->
                    launch(Dispatchers.Main) {
                        // Events that arrive before onCreate sets symbolId are ignored.
                        val symbolInfo = ApiManager.INSTANCE.sessionManager.cache.symbolMap[symbolId ?: return@launch] ?: return@launch
                        // Only refresh when the event concerns the shown instrument
                        if (symbolInfo.instrument.instrumentId != instrumentHolder.instrument.instrumentId) return@launch


                        updateItems(symbolInfo.symbolId)
                        view?.updateItems(items)
                    }
                }
                .apply { disposables.add(this) }
    }


    private fun registerListeners() {
        symbolId?.let {
            ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel1(it, this, null)
            ApiManager.INSTANCE.sessionManager.subscriptionManager.subscribeLevel3(it, this, null)
        }
    }

    private fun unregisterListeners() {
        symbolId?.let {
            ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel1(it, this)
            ApiManager.INSTANCE.sessionManager.subscriptionManager.unsubscribeLevel3(it, this)
        }
    }
}
