/*
 * Builds a sorted list of the holdings (Quote3 items) of the currently selected account,
 * subscribes to level 1 and level 3 updates for each holding's resolved quote, and hands the list
 * to the view. Calling subscribeToEvents builds the list once and then listens on the event bus:
 * account-holder, closed-status and end-of-reconnect events rebuild it, while empty-status and
 * reconnect events show the empty state. Response events fill in an existing holding's
 * sellExchangesInfo. The list is rebuilt on the IO dispatcher and read on the main thread, so
 * every change to it is made while holding its own monitor.
 */
package com.lorrerel.investing.ui.assets

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.settings.AppSettings as FeatureFlags
import com.lorrerel.core.symbolinfo.AssetRowFactory
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.orderentry.OrderEntryType
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.cache.SessionCache
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.ResponseHolder
import com.lorrerel.profinanceapi.model.StatusClosed
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Position as Account
import com.lorrerel.profinanceapi.model2.Quote3
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.profinanceapi.types.ViewMode
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.extension.replaceContents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvestingAssetsPresenter(private val router: Router, private val assetInfoMaker: AssetRowFactory) :
    BasePresenter<AssetListView>() {

    /**
     * Also used as the lock for every rebuild, subscription change and lookup.
     */
    private val assets: MutableList<Quote3> = ArrayList()
    private val disposables = CompositeDisposable()
    private val account: SessionCache = ServerApi.repositoryManager.sessionCache

    // Asset ids whose info has already been requested; cleared after a reconnect
    private val requestedIds: MutableSet<Int> = mutableSetOf()

    /**
     * Steps run in a fixed order under one lock: unsubscribe the old holdings (which also empties
     * the list), collect and request info for the new ones, store them, then subscribe.
     * Subscribing before the list is stored would find nothing to subscribe to.
     */
    private suspend fun prepareList() {
        withContext(Dispatchers.IO) {
            synchronized(assets) {
                unsubscribeFromRepository()
                val assetsList = collectAssets(ServerApi.repositoryManager.accountBox.accounts)
                assetsList.forEach { requestAssetInfo(it) }
                assets.replaceContents(assetsList)
                subscribeToRepository()
            }
        }
    }

    /**
     * Only accounts whose id equals the current account's id contribute their holdings. The result
     * is ordered by instrument unit, then by position. compareBy puts a null unit before any
     * non-null one, so holdings with no resolved quote come first.
     */
    private fun collectAssets(accounts: List<Account>): List<Quote3> {
        val filtered = mutableListOf<Quote3>()
        val selectedAccount = FeatureFlags.instance.accountSettings.currentAccount
        for (account in accounts) {
            if (account.id == selectedAccount.id) {
                filtered.addAll(account.accountsByKey.values)
            }
        }
        return filtered.sortedWith(compareBy(AssetNameSelector, AssetIdSelector)).toMutableList()
    }

    /**
     * The loading indicator stays on while the rebuilt list is empty. The list is then shown in
     * either case.
     */
    private fun initList() = launch(Dispatchers.Main) {
        prepareList()
        synchronized(assets) {
            view?.setLoading(assets.isEmpty())
            view?.showAssets(assets)
        }
    }

    override fun detachView() {
        unsubscribeFromRepository()
        super.detachView()
    }

    fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * It is also called from prepareList while the lock is already held; JVM monitors are
     * reentrant, so this does not block.
     */
    private fun unsubscribeFromRepository() = synchronized(assets) {
        assets.forEach {
            it.resolveQuote()?.let { quote ->
                ServerApi.repositoryManager.subscriptionManager.unsubscribeLevel1(quote.symbolId, this)
                ServerApi.repositoryManager.subscriptionManager.unsubscribeLevel3(quote.symbolId, this)
            }
        }
        assets.clear()
    }

    /**
     * Takes no lock of its own; its only caller, prepareList, already holds the assets lock.
     */
    private fun subscribeToRepository() {
        assets.forEach {
            it.resolveQuote()?.let { quote ->
                ServerApi.repositoryManager.subscriptionManager.subscribeLevel1(quote.symbolId, this, null)
                ServerApi.repositoryManager.subscriptionManager.subscribeLevel3(quote.symbolId, this, null)
            }
        }
    }

    /**
     * Info is requested at most once per position until requestedIds is cleared. If the connection
     * is not READY, the position is not recorded, so a later rebuild asks again.
     */
    private fun requestAssetInfo(asset: Quote3) {
        val symbolId = asset.symbol
        val instrumentTypes = InstrumentType.values().toList()
        val subscribedSymbols = account.subscribedSymbols
        if (!requestedIds.contains(asset.position) and (ServerApi.connectionManager.state == ConnectionManager.ConnectionState.READY)) {
            requestedIds.add(asset.position)
            ServerApi.repositoryManager.instrumentBox.registerInstrumentFilter("", instrumentTypes, subscribedSymbols.toCollection(java.util.ArrayList()), ViewMode.SORT, asset.position, symbolId)
        }
    }

    /**
     * The list is built before the listeners are registered, so the view gets data without waiting
     * for an event.
     */
    fun subscribeToEvents() {
        initList()
        disposables.add(EventBus.eventsOfType(AccountHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { initList() })

        disposables.add(EventBus.eventsOfType(StatusEmpty::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view?.showEmpty() })

        disposables.add(EventBus.eventsOfType(StatusClosed::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { initList() })

        disposables.add(EventBus.eventsOfType(ResponseHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder ->
                val response = holder.response
                // The response's count() is used as a position and matched against the holdings
                // below.
                val accountId = response.count()
                val exchangesTradable = response.orders
                val symbolsByExchangesInfo = exchangesTradable.map { tradableInstrument ->
                    val exchange = tradableInstrument.tradableId
                    ServerApi.repositoryManager.sessionCache.symbolsByTradableId[exchange]?.toList()
                }
                val symbolsInfo = symbolsByExchangesInfo.filterNotNull().flatten()
                // Symbols with no instrument name are keyed by an empty string. When two symbols
                // share a name, associateBy keeps the last one.
                val symbols = symbolsInfo.associateBy({ it.instrument.name ?: "" }, { info -> info.symbolId })
                val sortedSymbols = symbols.toSortedMap()
                // If no holding has this position, no map is changed, but the empty state is still
                // shown.
                val ass = synchronized(assets) { assets.firstOrNull { it.position == accountId } }
                ass?.let {
                    it.sellExchangesInfo = sortedSymbols
                    val quote = it.resolveQuote()
                    if (quote != null)
                        // The holding's own quote is written into the sorted map under its
                        // instrument name. It replaces any exchange symbol of the same name.
                        it.sellExchangesInfo[quote.instrument.name] = quote.symbolId
                }
                view?.showEmpty()
            })

        disposables.add(EventBus.eventsOfType(TypedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleSessionEvent(it) })
    }

    private fun handleSessionEvent(it: TypedMessage) {
        when (it.type) {
            ClientEvent.CONNECTION_RECONNECT ->
                view?.showEmpty()
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                // Clearing the ids lets the rebuild below request info again for every holding
                // after the connection comes back.
                requestedIds.clear()
                initList()
            }
            else -> {}
        }
    }

    fun openInstrument(asset: Quote3) {
        // The sell quote's symbol is preferred and the resolved quote is the fallback. If both are
        // null, nothing opens.
        val symbolId = asset.findSellQuote()?.symbolId ?: asset.resolveQuote()?.symbolId
        symbolId?.let { router.openSymbol(it) }
    }

    fun sellAsset(asset: Quote3) {
        (asset.findSellQuote() ?: asset.resolveQuote())?.let { sellQuote ->
            router.goToOrderEntry {
                it.setPanelId(ActionSource.MOB_INV_SELL_ASSETS.id)
                it.setOrderEntryType(OrderEntryType.ASSET)
                it.setSymbolId(sellQuote.symbolId)
                it.setOperationType(1)
                it.setAssetId(asset.position)

                // The quantity is lowerValue divided by the quote's contract size, rounded half
                // up; for example, 10 with a contract size of 5 gives 2. lowerValue passes through
                // its string form, so the BigDecimal uses its printed decimal value.
                it.setQuantity(NumberUtils.divideHalfUp(asset.lowerValue.toString().toBigDecimal(), sellQuote.contractSize))
            }
        }
    }

    fun openAssetDetails(asset: Quote3) {
        router.openAssetDetails(asset)
    }

    fun getAssetInfoMaker(): AssetRowFactory {
        return assetInfoMaker
    }

    /**
     * Returns the live list rather than a copy, without taking the lock, so callers see later
     * rebuilds.
     */
    fun getAssets(): List<Quote3> {
        return assets
    }

    /**
     * Primary sort key: the resolved quote's instrument unit, or null when there is none.
     */
    private object AssetNameSelector : Function1<Quote3, Comparable<*>?> {
        override fun invoke(asset: Quote3): Comparable<*>? {
            return asset.resolveQuote()?.instrument?.unit
        }
    }

    /**
     * Secondary sort key that orders holdings with equal units by position.
     */
    private object AssetIdSelector : Function1<Quote3, Comparable<*>> {
        override fun invoke(asset: Quote3): Comparable<*> {
            return asset.position
        }
    }
}
