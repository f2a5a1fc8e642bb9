/*
 * Shows formatted quote fields for one symbol. configure stores the symbol and field list, and
 * start subscribes to level 1 and level 3 data for that symbol. start also listens for StatusEmpty
 * and AccountHolder events, and each such event triggers a rebuild. A rebuild formats on the IO
 * dispatcher and hands the result to the view on the main dispatcher. stop undoes both kinds of
 * subscription, and configure must run before start or nothing is subscribed.
 */
package com.lorrerel.investing.ui.quoteInfo

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter
import com.lorrerel.core.symbolinfo.WatchlistField
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.symbol.SymbolID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvestingQuoteInfoPresenter(private val quoteInfoMaker: QuoteFieldFormatter) : BasePresenter<QuoteInfoView>() {

    private val subscriptions = io.reactivex.disposables.CompositeDisposable()
    private var infoFields = emptyList<WatchlistField>()
    private var symbolId: SymbolID? = null

    fun configure(symbolId: SymbolID, infoFields: List<WatchlistField>) {
        this.infoFields = infoFields
        this.symbolId = symbolId
    }

    fun stop() {
        unsubscribe()
        // clear disposes the event listeners but leaves the composite usable, so start can add new
        // ones after stop.
        subscriptions.clear()
    }

    fun start() {
        subscribe()
        subscriptions.add(EventBus.instance.eventsOfType(StatusEmpty::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            processProfit()
        })
        subscriptions.add(EventBus.instance.eventsOfType(AccountHolder::class.java).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            processProfit()
        })
    }

    private fun subscribe() {
        // Without a configured symbol this silently subscribes nothing.
        val symb = symbolId ?: return
        ApiManager.INSTANCE.sessionManager.getSubscriptionManager().subscribeLevel1(symb, this, null)
        ApiManager.INSTANCE.sessionManager.getSubscriptionManager().subscribeLevel3(symb, this, null)
    }

    private fun unsubscribe() {
        symbolId?.apply {
            // Inside apply, this is the SymbolID, so the qualified this is needed to pass the
            // presenter as the listener.
            ApiManager.INSTANCE.sessionManager.getSubscriptionManager().unsubscribeLevel1(this, this@InvestingQuoteInfoPresenter)
            ApiManager.INSTANCE.sessionManager.getSubscriptionManager().unsubscribeLevel3(this, this@InvestingQuoteInfoPresenter)
        }
    }

    // Rebuilds the quote fields for the current symbol and hands them to the view.
    private fun processProfit() =
        launch(Dispatchers.Main) {
            // The field is read at run time, so a later configure changes what following rebuilds
            // show.
            val symbolId = symbolId ?: return@launch
            val items: List<DataColumn> = updateItems(symbolId)
            view?.showItems(items)
        }

    private suspend fun updateItems(symbolId: SymbolID): List<DataColumn> = withContext(Dispatchers.IO) {
        // An unknown symbol yields an empty list, so the view still gets cleared rather than
        // skipped.
        val info = ApiManager.INSTANCE.sessionManager.getSymbolCache().getSymbolInfoMap()[symbolId] ?: return@withContext ArrayList<DataColumn>()
        val items: MutableList<DataColumn> = mutableListOf()
        infoFields.forEach {
            // Null results are dropped, so three fields with one unformattable field give two
            // items.
            val item: DataColumn? = quoteInfoMaker.format(it, info.primaryCalc, AppSettings.INSTANCE.accountSettings.currentAccount)
            item?.apply {
                items.add(this)
            }
        }
        return@withContext items.toMutableList()
    }
}
