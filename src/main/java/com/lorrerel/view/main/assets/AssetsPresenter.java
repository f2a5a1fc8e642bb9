/*
 * Drives the asset list screen. It gathers the held assets of the current account, or of all
 * accounts when position aggregation is on, sorts them, subscribes to their quotes and keeps a
 * selected asset. subscribeEvents loads the list and then reacts to account, status and
 * instrument-response events on the main thread until disposeSubscriptions clears them. Selecting
 * an asset sends an instrument filter request tagged with requestId, and the matching response
 * fills that asset's sell exchanges, which showSortChoices offers in a dialog built from the small
 * Lambda classes of this package.
 */
package com.lorrerel.view.main.assets;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.EmptyState;
import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.ResponseHolder;
import com.lorrerel.profinanceapi.model.StatusClosed;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.ViewMode;
import com.lorrerel.profinanceapi.messages.TradableInstrument;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.MainRouter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public final class AssetsPresenter extends BasePresenter<AssetListView> {
    private final Context context;
    private final MainRouter router;
    private final AssetInfoProvider prepareAssetFields;
    /**
     * The list instance is never replaced, only refilled by loadAssets and emptied by detachView,
     * so callers of getAssets and SelectAssetAction always see its current contents.
     */
    private final List<Quote3> assets = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Index into assets used for the tablet selection; it starts at 0 and is changed only through
     * setSelectedIndex.
     */
    private int selectedIndex;
    private final SessionCache sessionCache;

    public int getRequestId() {
        return requestId;
    }

    /**
     * Id of the last instrument filter request sent by loadAsset; ResponseHolder events carrying
     * any other count are dropped.
     */
    private int requestId;
    /**
     * Asset last passed to loadAsset, recorded even when no request could be sent.
     */
    private Quote3 selectedAsset;

    public AssetsPresenter(Context context, MainRouter router, AssetInfoProvider prepareAssetFields) {
        this.context = context;
        this.router = router;
        this.prepareAssetFields = prepareAssetFields;
        sessionCache = ServerApi.INSTANCE.getRepositoryManager().getSessionCache();
    }

    // Accessors for the helper classes of this package
    static AssetListView viewOf(AssetsPresenter presenter) {
        return presenter.getView();
    }

    static MainRouter routerOf(AssetsPresenter presenter) {
        return presenter.router;
    }

    static void setSelectedIndex(AssetsPresenter presenter, int selectedIndex) {
        presenter.selectedIndex = selectedIndex;
    }

    /**
     * Loads at once and then registers four event handlers; calling it again without
     * disposeSubscriptions in between adds a second set of handlers.
     */
    public void subscribeEvents() {
        refresh();
        // A new account holder reloads the list and reopens the selected asset.
        disposables.add(EventBus.INSTANCE.eventsOfType(AccountHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountHolder -> refresh()));

        disposables.add(EventBus.INSTANCE.eventsOfType(StatusEmpty.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    AssetListView view = getView();
                    if (view != null)
                        view.hideEmptyState();
                }));

        // A closed status reloads the list without reopening the selection.
        disposables.add(EventBus.INSTANCE.eventsOfType(StatusClosed.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    loadAssets();
                    AssetListView view = getView();
                    if (view != null)
                        view.hideEmptyState();
                }));

        // Only responses to the request sent from loadAsset are handled
        disposables.add(EventBus.INSTANCE.eventsOfType(ResponseHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response.getResponse().getCount() == getRequestId())
                .subscribe(response -> {
                    // The response is applied to the asset with the selected symbol in the current
                    // account, looked up by name rather than taken from selectedAsset itself.
                    Quote3 selected = getSelectedAsset();
                    String name = selected != null ? selected.getSymbol() : null;
                    List<List<SymbolInfo>> groups = new ArrayList<>();
                    // Each tradable id maps to a set of symbols in the session cache; ids with no
                    // entry contribute nothing.
                    for (TradableInstrument instrument : response.getResponse().getOrders()) {
                        Set<SymbolInfo> symbols = ServerApi.INSTANCE.getRepositoryManager().getSessionCache()
                                .getSymbolsByTradableId().get(instrument.getTradableId());
                        List<SymbolInfo> list;
                        if (symbols != null) {
                            list = CollectionsKt.toList(symbols);
                        } else {
                            list = null;
                        }
                        if (list != null)
                            groups.add(list);
                    }
                    List<SymbolInfo> symbolInfos = CollectionsKt.flatten(groups);
                    // Kotlin mapCapacity sizes the map for its load factor, so 30 symbols give 30
                    // / 0.75 + 1 = 41; anything below 16 is raised to 16, so 3 symbols give 5 and
                    // then 16.
                    int capacity = RangesKt.coerceAtLeast(
                            MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(symbolInfos, 10)), 16);
                    Map<String, SymbolID> exchanges = new LinkedHashMap<>(capacity);
                    for (SymbolInfo symbolInfo : symbolInfos) {
                        String exchange = symbolInfo.getInstrument().getExchange();
                        // A null exchange becomes the empty string because the sorted map compares
                        // its keys naturally and a TreeMap throws on a null key.
                        if (exchange == null)
                            exchange = "";
                        // One entry per exchange: when two symbols share an exchange, the later
                        // one in iteration order wins.
                        exchanges.put(exchange, symbolInfo.getSymbolId());
                    }
                    // The exchanges end up in alphabetical order, which is the order
                    // showSortChoices lists them in.
                    SortedMap<String, SymbolID> sortedExchanges = MapsKt.toSortedMap(exchanges);
                    Quote3 asset = (Quote3) AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getAssets().get(name);
                    if (asset != null) {
                        asset.setSellExchangesInfo(sortedExchanges);
                        SymbolInfo quote = asset.resolveQuote();
                        // The asset's own resolved quote is added under its exchange, replacing
                        // any entry already there.
                        if (quote != null)
                            asset.getSellExchangesInfo().put(quote.getInstrument().getExchange(), quote.getSymbolId());
                    }
                    AssetListView view = getView();
                    if (view != null)
                        view.hideEmptyState();
                }));
    }

    /**
     * Reloads the list, shows the loading state, then on tablets reopens the selected asset.
     */
    private void refresh() {
        loadAssets();

        AssetListView view = getView();
        if (view != null)
            view.showLoading();

        showSelectedAsset();
    }

    /** The view shows its loading placeholder while it has no asset to draw, else the list. */
    public void showLoading() {
        AssetListView view = getView();
        if (view != null)
            view.showLoading();
    }

    private void showSelectedAsset() {
        AnyExtensionKt.runOnTablet(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // When the list is empty, the chart pane is given an EmptyState instead of an
                // asset.
                if (!assets.isEmpty()) {
                    AssetListView view = getView();
                    if (view != null)
                        view.scrollToItem(selectedIndex);

                    // selectedIndex has to be a valid index into the list just reloaded.
                    loadAsset(assets.get(selectedIndex));
                    router.openChart(assets.get(selectedIndex));
                } else {
                    router.openChart(new EmptyState());
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void loadAssets() {
        // The assets of every account known to the settings are passed in, and collectAssets
        // decides which of them stay.
        List<Quote3> fresh = collectAssets(new ArrayList<>(ServerApi.INSTANCE.getRepositoryManager().getSettings().getAccountsByCode().values()));
        CollectionExtensionsKt.replaceContents(this.assets, fresh);

        AssetListView view = getView();
        if (view != null)
            view.setLoading(this.assets.isEmpty());
        // the list is drawn again with the assets just loaded
        if (view != null)
            view.refresh();

        // Each asset whose quote resolves is subscribed with this presenter as owner, so
        // detachView can unsubscribe the same symbol and owner pairs.
        for (Quote3 asset : this.assets) {
            SymbolInfo symbolInfo = asset.resolveQuote();
            if (symbolInfo != null) {
                // Quotes and their key level, with no request id
                ServerApi.INSTANCE.getRepositoryManager().getSubscriptionManager().subscribeLevel1(symbolInfo.getSymbolId(), this, null);
                ServerApi.INSTANCE.getRepositoryManager().getSubscriptionManager().subscribeLevel3(symbolInfo.getSymbolId(), this, null);
            }
        }
    }

    private List<Quote3> collectAssets(List<Position> holder) {
        List<Quote3> fresh = new ArrayList<>();
        Position currentAccount = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        // When position aggregation is off, only the assets of the current account are kept.
        boolean currentAccountOnly = !AppSettings.FeatureFlags.getAggregationPosition();
        for (Position account : holder) {
            if (account.getSymbolId() != currentAccount.getSymbolId() && currentAccountOnly) {
                continue;
            }
            fresh.addAll(account.getAssets().values());
        }
        // Ordered by instrument unit with null units first, then by position; for example units
        // USD, null and EUR come out as null, EUR, USD.
        return CollectionsKt.toMutableList(CollectionsKt.sortedWith(fresh, ComparisonsKt.compareBy(new Function1[]{AssetNameSortKey.INSTANCE, AssetIdSortKey.INSTANCE})));
    }

    /**
     * The tablet-only chart switch runs first, then the instrument request is sent on every
     * device.
     */
    public void selectAsset(Quote3 asset) {
        AnyExtensionKt.runOnTablet(new SelectAssetAction(asset, this));
        loadAsset(asset);

        AssetListView view = getView();
        if (view != null)
            view.hideEmptyState();
    }

    private void loadAsset(Quote3 asset) {
        String symbol = asset.getSymbol();
        // The filter covers every instrument type and all symbols currently subscribed in the
        // session.
        List<InstrumentType> instrumentTypes = ArraysKt.toList(InstrumentType.values());
        HashSet<String> symbols = sessionCache.getSubscribedSymbols();

        selectedAsset = asset;

        // Only a ready connection gets a request; otherwise requestId keeps its previous value.
        if (ServerApi.INSTANCE.getConnectionManager().getState() == ConnectionManager.ConnectionState.READY) {
            requestId = SequenceCounter.Companion.nextId();
            // The subscribed symbols are copied into a new list before they are handed to the
            // instrument box.
            List<String> symbolIDS = CollectionsKt.toCollection(symbols, new ArrayList<>());

            ServerApi.INSTANCE.getRepositoryManager().getInstrumentBox().registerInstrumentFilter("", instrumentTypes, symbolIDS, ViewMode.SORT, requestId, symbol);
        }
    }

    public AssetInfoProvider getPrepareAssetFields() {
        return prepareAssetFields;
    }

    public List<Quote3> getAssets() {
        return assets;
    }

    public void openAssetTrade(Quote3 asset) {
        // The sell quote is preferred and the resolved quote is the fallback; with neither,
        // nothing opens.
        SymbolInfo symbolInfo = asset.findSellQuote();
        if (symbolInfo == null) symbolInfo = asset.resolveQuote();
        if (symbolInfo == null) return;

        SymbolID symbolId = symbolInfo.getSymbolId();
        ActionSource source = ActionSource.MOB_POSITIONS_HOR_BTN;
        TradeType type = TradeType.DELIVERY;
        Integer customId = asset.getIndex();
        // The quantity is lowerValue divided by the contract size with half-up rounding; building
        // the BigDecimal from the string form keeps a value such as 0.1 exactly 0.1.
        BigDecimal qty = NumberUtils.divideHalfUp(
                new BigDecimal(String.valueOf(asset.getLowerValue())),
                symbolInfo.getContractSize()
        );
        // mask 7444: the arguments passed as null or false take their defaults
        MainRouter.openOrderEntry$default(
                router,
                symbolId,
                source,
                null,
                1,
                null,
                customId,
                qty,
                type,
                null,
                "AssetsFragment",
                null,
                null,
                false,
                7444,
                null
        );
    }

    /**
     * Uses the same quote choice as openAssetTrade and hands the symbol id to router.openChart.
     */
    public void openAssetInfo(Quote3 asset) {
        SymbolInfo symbolInfo = asset.findSellQuote();
        if (symbolInfo == null) symbolInfo = asset.resolveQuote();
        if (symbolInfo == null) return;

        router.openChart(symbolInfo.getSymbolId());
    }

    /**
     * Uses the same quote choice as openAssetTrade and hands the symbol id to router.openInfo.
     */
    public void openAssetChart(Quote3 asset) {
        SymbolInfo symbolInfo = asset.findSellQuote();
        if (symbolInfo == null) symbolInfo = asset.resolveQuote();
        if (symbolInfo == null) return;

        router.openInfo(symbolInfo.getSymbolId());
    }

    @Override
    public void detachView() {
        for (Quote3 asset : assets) {
            SymbolInfo symbolInfo = asset.resolveQuote();
            if (symbolInfo != null) {
                ServerApi.INSTANCE.getRepositoryManager().getSubscriptionManager().unsubscribeLevel1(symbolInfo.getSymbolId(), this);
                ServerApi.INSTANCE.getRepositoryManager().getSubscriptionManager().unsubscribeLevel3(symbolInfo.getSymbolId(), this);
            }
        }
        assets.clear();
        super.detachView();
    }

    public Quote3 getSelectedAsset() {
        return selectedAsset;
    }

    public void goBack() {
        // The back step goes through runOnPhone, just as the chart switches go through
        // runOnTablet.
        AnyExtensionKt.runOnPhone(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // One screen back
                router.back(1);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Builds the labels for the exchange dialog from the sorted keys of the selected asset's sell
     * exchanges, or from its default exchange when there are none. The current exchange name, or
     * the default exchange, is moved to the front so that it becomes the dialog's default item.
     */
    public void showSortChoices() {
        Quote3 asset = selectedAsset;
        SortedMap<String, SymbolID> exchanges;
        Set<String> keys;
        List<String> labels;
        if (asset == null || (exchanges = asset.getSellExchangesInfo()) == null || (keys = exchanges.keySet()) == null
                || (labels = CollectionsKt.toMutableList(keys)) == null) {
            labels = new ArrayList<>();
        }
        if (labels.isEmpty() && selectedAsset != null)
            labels.add(selectedAsset.getDefaultExchange());
        String targetLabel = selectedAsset != null ? selectedAsset.getExchangeName() : null;
        if (targetLabel == null)
            targetLabel = selectedAsset != null ? selectedAsset.getDefaultExchange() : null;
        CollectionExtensionsKt.moveToFront(labels, targetLabel);

        // A label equal to "-" suppresses the dialog altogether.
        if (!labels.contains("-")) {
            DialogManager.INSTANCE.createChoiceItem((Function1) new SortChoiceBuilder(labels, this));
        }
    }

    public void disposeSubscriptions() {
        // clear disposes every handler from subscribeEvents but leaves the container usable, so
        // subscribeEvents can register its handlers again.
        disposables.clear();
    }

}
