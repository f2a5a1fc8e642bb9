/*
 * Keeps the user's watchlists in one in-memory map keyed by id, loaded when the class initialises
 * from a storage picked by app type, and writes the whole map back to that storage after each
 * save, selection or deletion. When reload finds the storage unavailable, it switches to passive
 * mode, asks the server for the default and the custom watchlists under two fresh request ids, and
 * listens on the event bus, where each handled event retires the id it carries. Once both ids are
 * retired, the map is rebuilt from the server repositories, a selection is restored, the map is
 * persisted, the subscriptions are disposed and active mode is set, which posts an event.
 */
package com.lorrerel.core.watchlist;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.CoreSingleton;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.services.watchlist.store.InvestingStore;
import com.lorrerel.core.services.watchlist.store.TradingStore;
import com.lorrerel.core.services.watchlist.store.WatchlistStorage;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.RejectNotice;
import com.lorrerel.profinanceapi.model.TypedItem;
import com.lorrerel.profinanceapi.model2.SymbolDetails;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolKey;
import com.lorrerel.profinanceapi.types.ReportPage;
import com.lorrerel.profinanceapi.utils.SequenceUtils;
import com.lorrerel.utils.extension.FunctionConsumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class WatchlistManager {
    public static final WatchlistManager instance = new WatchlistManager();
    public static final WatchlistManager INSTANCE = instance;
    /**
     * Created on first use through the factory lambdas below, so a store is built only if the app
     * type ever asks for it.
     */
    private static final Lazy tradingStore$delegate = LazyKt.lazy((Function0) TradingStoreFactory.instance);
    private static final Lazy investingStore$delegate = LazyKt.lazy((Function0) InvestingStoreFactory.instance);
    /**
     * Replaced as a whole by reload and the static initialiser, and cleared and refilled by
     * onRequestCompleted, so callers must not keep a reference to it.
     */
    private static HashMap<Integer, WatchlistItem> userWatchlist;
    /**
     * Holds the ids of server requests still awaited; the rebuild in onRequestCompleted runs only
     * when this becomes empty.
     */
    private static Set<Integer> pendingRequests;
    /**
     * Collects the event-bus subscriptions made by reload; they are disposed when the load
     * completes, so later events no longer reach the handlers.
     */
    private static final CompositeDisposable disposables;
    /**
     * Passive while a server load is pending, active otherwise.
     */
    private static WatchlistMode mode;

    static {
        HashMap<Integer, WatchlistItem> hashMap;
        WatchlistStorage store;
        userWatchlist = new HashMap<>();
        pendingRequests = new LinkedHashSet<>();
        disposables = new CompositeDisposable();
        mode = WatchlistMode.Active.instance;
        // Runs after the field initialisers above, so the lazy store delegates already exist; for
        // an app type with no store, or a store whose load returns null, the map stays empty.
        store = WatchlistManager.instance.getActiveStore();
        if (store == null || (hashMap = store.load()) == null) {
            hashMap = new HashMap<>();
        }
        userWatchlist = hashMap;
    }

    private WatchlistManager() {
    }

    private final TradingStore getTradingStore() {
        return (TradingStore) tradingStore$delegate.getValue();
    }

    private final InvestingStore getInvestingStore() {
        return (InvestingStore) investingStore$delegate.getValue();
    }

    /**
     * Trading and trading-portfolio apps share one store, and investing and investing-portfolio
     * apps share the other; any other app type gets null, and every save and load is then skipped.
     */
    private final WatchlistStorage getActiveStore() {
        switch (AppSettings.INSTANCE.getAppType()) {
            case TRADING_APP:
            case TRADING_PORTFOLIO_APP:
                return getTradingStore();
            case INVESTING_APP:
            case INVESTING_PORTFOLIO_APP:
                return getInvestingStore();
            default:
                return null;
        }
    }

    /**
     * Removing an unknown id is a no-op, but when the set is already empty any handled event still
     * triggers a full rebuild.
     */
    private final void onRequestCompleted(int requestId) {
        pendingRequests.remove(Integer.valueOf(requestId));
        if (pendingRequests.isEmpty()) {
            // Read before the map is cleared, because the selection is restored by name from this
            // item after the rebuild.
            WatchlistItem previous = getSelectedWatchlist();
            userWatchlist.clear();
            List<SymbolDetails> defaultList = ServerApi.INSTANCE.getRepositoryManager().getWatchlistRepository().getWatchlists(ReportPage.DEFAULT_WATCHLIST);
            // a default watchlist is only taken over when there is exactly one
            if (defaultList.size() != 1) {
                defaultList = null;
            }
            if (defaultList == null) {
                defaultList = CollectionsKt.emptyList();
            }
            List<SymbolDetails> customList = ServerApi.INSTANCE.getRepositoryManager().getWatchlistRepository().getWatchlists(ReportPage.CUSTOM_WATCHLIST);
            List combined = CollectionsKt.createListBuilder();
            combined.addAll((Collection) defaultList);
            combined.addAll((Collection) customList);
            Iterable list = (Iterable) CollectionsKt.build(combined);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (SymbolDetails details : (Iterable<SymbolDetails>) list) {
                // Ids follow the map size after the clear, so lists are numbered 1, 2, 3 in the
                // order default-then-custom; the fourth argument is true only for a
                // DEFAULT_WATCHLIST entry.
                WatchlistItem watchlistItem = new WatchlistItem(userWatchlist.size() + 1, details.getLocalizedName(), null, details.getType() == ReportPage.DEFAULT_WATCHLIST, null, null, 52, null);
                Iterable<Long> instrumentIds = (Iterable) ArraysKt.asList(details.getInstrumentIds());
                Collection instruments = new ArrayList();
                for (Number number : instrumentIds) {
                    long longValue = number.longValue();
                    // Each instrument id is looked up in the symbol repository; an id with no
                    // entry adds nothing instead of failing.
                    Object symbols = (Set) ServerApi.INSTANCE.getRepositoryManager().getSymbolRepository().getSymbolsByTradableId().get(longValue);
                    if (symbols == null) {
                        symbols = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(instruments, (Iterable) (Collection) symbols);
                }
                watchlistItem.setSymbols((List) instruments);
                userWatchlist.put(Integer.valueOf(watchlistItem.getId()), watchlistItem);
                arrayList.add(watchlistItem);
            }
            // Also true when the server sent two or more default lists, since those were dropped
            // above; a built default list then takes their place.
            if (defaultList.isEmpty()) {
                createDefaultWatchlist();
            }
            // the user keeps the list selected before the load (by its name), else starts on the
            // default list, the one read-only list
            String selectedName = previous != null ? previous.getName() : null;
            boolean kept = false;
            for (WatchlistItem item : userWatchlist.values()) {
                // Example: previous selection named "Tech" and a rebuilt list named "Tech" exists,
                // so kept is true; if no list has that name, kept stays false.
                kept |= selectedName != null && selectedName.equals(item.getName());
            }
            for (WatchlistItem item : userWatchlist.values()) {
                // If several lists share the kept name, every one of them is marked selected;
                // getSelectedWatchlist then returns whichever the map iterates first.
                item.setSelected(kept ? selectedName.equals(item.getName()) : item.isReadOnly());
            }
            WatchlistStorage activeStore = getActiveStore();
            if (activeStore != null) {
                activeStore.save(userWatchlist);
            }
            // release the subscriptions made for this load
            disposables.clear();
            // Setting active mode posts the event below, so listeners learn the rebuilt map is
            // ready only after it has been saved.
            setMode(WatchlistMode.Active.instance);
        }
    }

    /**
     * Static bridge used by the two event handlers to reach the private completion step.
     */
    public static final void notifyRequestCompleted(WatchlistManager manager, int requestId) {
        manager.onRequestCompleted(requestId);
    }

    /**
     * Instrument names from the settings that have no entry in the symbol store are skipped, so
     * the list may end up empty.
     */
    private final void createDefaultWatchlist() {
        List<String> defaultInstruments = ServerApi.INSTANCE.getSettingManager().getInstrumentList();
        Collection arrayList = new ArrayList();
        for (String name : defaultInstruments) {
            SymbolInfo symbolInfo = (SymbolInfo) ServerApi.INSTANCE.getRepositoryManager().getSymbolStore().getSymbols().get(name);
            if (symbolInfo != null) {
                arrayList.add(symbolInfo);
            }
        }
        Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) (List) arrayList, 10));
        Iterator it = ((List) arrayList).iterator();
        while (true) {
            if (it.hasNext()) {
                SymbolInfo symbolInfo2 = (SymbolInfo) it.next();
                // Each instrument is stored as the string form of a key built from its symbol id
                // and its instrument's route.
                arrayList3.add(new SymbolKey(symbolInfo2.getSymbolId(), symbolInfo2.getInstrument().getRoute()).toString());
            } else {
                List symbolKeys = CollectionsKt.toMutableList((Collection) (List) arrayList3);
                // Its id comes after the server lists, e.g. with two custom lists (ids 1 and 2) it
                // gets id 3; it is only put in the map here and is persisted by the caller's save
                // that follows.
                WatchlistItem watchlistItem = new WatchlistItem(userWatchlist.size() + 1, StringResources.INSTANCE.getString(R.string.watchlist_default), symbolKeys, true, null, null, 48, null);
                userWatchlist.put(Integer.valueOf(watchlistItem.getId()), watchlistItem);
                return;
            }
        }
    }

    public final void reload() {
        HashMap<Integer, WatchlistItem> load;
        WatchlistStorage activeStore = getActiveStore();
        // The stored map replaces the current one even when a server load follows, so callers see
        // stored data until the rebuild finishes.
        if (activeStore == null || (load = activeStore.load()) == null) {
            load = new HashMap<>();
        }
        userWatchlist = load;
        WatchlistStorage activeStore2 = getActiveStore();
        // With no store for the app type, nothing is requested and the map stays as loaded.
        if (activeStore2 != null && !activeStore2.isAvailable()) {
            // request the default and the custom watchlists from the server
            setMode(WatchlistMode.Passive.instance);
            // Clearing drops ids from any earlier load, so only replies to these two requests can
            // complete this one.
            pendingRequests.clear();
            int nextId = SequenceUtils.nextId();
            pendingRequests.add(Integer.valueOf(nextId));
            int nextId2 = SequenceUtils.nextId();
            pendingRequests.add(Integer.valueOf(nextId2));
            CompositeDisposable compositeDisposable = disposables;
            Function1 instrumentHandler = (Function1) InstrumentUpdateHandler.instance;
            compositeDisposable.add(EventBus.instance.eventsOfType(TypedItem.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new FunctionConsumer(instrumentHandler)));
            Function1 accountHandler = (Function1) AccountUpdateHandler.instance;
            compositeDisposable.add(EventBus.instance.eventsOfType(RejectNotice.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new FunctionConsumer(accountHandler)));
            // The first id goes with the default-list request and the second with the custom-list
            // request, both for the current account's id.
            ServerApi.INSTANCE.getHeartbeatManager().requestWatchlists(Integer.valueOf(nextId), AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolId(), ReportPage.DEFAULT_WATCHLIST);
            ServerApi.INSTANCE.getHeartbeatManager().requestWatchlists(Integer.valueOf(nextId2), AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolId(), ReportPage.CUSTOM_WATCHLIST);
        }
    }

    public final boolean isEnabledMode() {
        return Intrinsics.areEqual(mode, WatchlistMode.Active.instance);
    }

    public final boolean isDisabledMode() {
        return Intrinsics.areEqual(mode, WatchlistMode.Passive.instance);
    }

    /**
     * Only a switch to active mode posts an event; switching to passive is silent.
     */
    public final void setMode(WatchlistMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        mode = value;
        if (isEnabledMode()) {
            EventBus.instance.onEvent(CoreSingleton.INSTANCE);
        }
    }

    /**
     * A null item is ignored; otherwise it replaces any entry with the same id and the whole map
     * is persisted, which is how updateWatchlist in WatchlistExtensionsKt stores its changes.
     */
    public final void saveWatchlist(WatchlistItem watchlistItem) {
        if (watchlistItem != null) {
            userWatchlist.put(Integer.valueOf(watchlistItem.getId()), watchlistItem);
            WatchlistStorage activeStore = getActiveStore();
            if (activeStore != null) {
                activeStore.save(userWatchlist);
            }
        }
    }

    /**
     * Matching is by id, so passing an item whose id is not in the map leaves every list
     * unselected.
     */
    public final void selectWatchlist(WatchlistItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Collection<WatchlistItem> values = userWatchlist.values();
        Intrinsics.checkNotNullExpressionValue(values, "userWatchlist.values");
        for (WatchlistItem watchlistItem2 : values) {
            watchlistItem2.setSelected(watchlistItem2.getId() == value.getId());
        }
        WatchlistStorage activeStore = getActiveStore();
        if (activeStore != null) {
            activeStore.save(userWatchlist);
        }
    }

    /**
     * An absent id changes nothing but the map is still saved; deleting the selected list leaves
     * no selection until another is chosen.
     */
    public final void deleteWatchlist(WatchlistItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userWatchlist.remove(Integer.valueOf(value.getId()));
        WatchlistStorage activeStore = getActiveStore();
        if (activeStore != null) {
            activeStore.save(userWatchlist);
        }
    }

    /**
     * Returns the first selected item in the map's iteration order, or null when none is selected
     * or the map is empty.
     */
    public final WatchlistItem getSelectedWatchlist() {
        Object found;
        Collection<WatchlistItem> values = userWatchlist.values();
        Intrinsics.checkNotNullExpressionValue(values, "userWatchlist.values");
        Iterator it = values.iterator();
        while (true) {
            if (it.hasNext()) {
                found = it.next();
                if (((WatchlistItem) found).isSelected()) {
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        return (WatchlistItem) found;
    }

    /**
     * Compares symbol ids with a null-aware equality, so a null argument matches only a stored
     * symbol whose id is itself null.
     */
    public final boolean containsInstrument(SymbolInfo symbolInfo) {
        Collection<WatchlistItem> values = userWatchlist.values();
        Intrinsics.checkNotNullExpressionValue(values, "userWatchlist.values");
        if (values.isEmpty()) {
            return false;
        }
        Iterator it = values.iterator();
        while (it.hasNext()) {
            Iterable<SymbolInfo> instruments = ((WatchlistItem) it.next()).getSymbols();
            if (instruments instanceof Collection && ((Collection) instruments).isEmpty()) {
                continue;
            }
            Iterator<SymbolInfo> instrumentIterator = instruments.iterator();
            while (instrumentIterator.hasNext()) {
                if (Intrinsics.areEqual(instrumentIterator.next().getSymbolId(), symbolInfo != null ? symbolInfo.getSymbolId() : null)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final WatchlistItem createWatchlist(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Set<Integer> keySet = userWatchlist.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "userWatchlist.keys");
        Integer maxId = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) keySet);
        // One above the largest id in use, e.g. ids {1, 2, 5} give 6 and an empty map gives 1; the
        // new list is only put in the map and is persisted by the next save, select or delete.
        int id = (maxId != null ? maxId.intValue() : 0) + 1;
        List<String> instruments = new ArrayList<>();
        WatchlistItem watchlistItem = new WatchlistItem(id, name, instruments, false, null, null);
        userWatchlist.put(Integer.valueOf(watchlistItem.getId()), watchlistItem);
        return watchlistItem;
    }

    /**
     * Returns a new list ordered by name; a null name sorts before any other.
     */
    public final List<WatchlistItem> getSortedWatchlists() {
        Collection<WatchlistItem> values = userWatchlist.values();
        Intrinsics.checkNotNullExpressionValue(values, "userWatchlist.values");
        return CollectionsKt.sortedWith((Iterable) values, (Comparator) new WatchlistComparator());
    }

    static final class InvestingStoreFactory extends Lambda<InvestingStore> implements Function0<InvestingStore> {
        public static final InvestingStoreFactory instance = new InvestingStoreFactory();

        InvestingStoreFactory() {
            super(0);
        }

        public final InvestingStore invoke() {
            return new InvestingStore();
        }
    }

    static final class TradingStoreFactory extends Lambda<TradingStore> implements Function0<TradingStore> {
        public static final TradingStoreFactory instance = new TradingStoreFactory();

        TradingStoreFactory() {
            super(0);
        }

        public final TradingStore invoke() {
            return new TradingStore();
        }
    }

    /**
     * Treats the id of each TypedItem on the bus as a completed request id.
     */
    static final class InstrumentUpdateHandler extends Lambda implements Function1 {
        public static final InstrumentUpdateHandler instance = new InstrumentUpdateHandler();

        InstrumentUpdateHandler() {
            super(1);
        }

        public final void handle(TypedItem typedItem) {
            Intrinsics.checkNotNullParameter(typedItem, "it");
            WatchlistManager.notifyRequestCompleted(WatchlistManager.instance, typedItem.getId());
        }

        @Override
        public Object invoke(Object item) {
            handle((TypedItem) item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Treats the value read from each RejectNotice's reject as a completed request id.
     */
    static final class AccountUpdateHandler extends Lambda implements Function1 {
        public static final AccountUpdateHandler instance = new AccountUpdateHandler();

        AccountUpdateHandler() {
            super(1);
        }

        public final void handle(RejectNotice rejectNotice) {
            Intrinsics.checkNotNullParameter(rejectNotice, "it");
            WatchlistManager.notifyRequestCompleted(WatchlistManager.instance, rejectNotice.getReject().getShortTermAsmFlag());
        }

        @Override
        public Object invoke(Object item) {
            handle((RejectNotice) item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Orders items by name through a null-aware comparison.
     */
    public static final class WatchlistComparator<T> implements Comparator<T> {
        @Override // java.util.Comparator
        public final int compare(T t, T t2) {
            return ComparisonsKt.compareValues((Comparable) ((WatchlistItem) t).getName(), (Comparable) ((WatchlistItem) t2).getName());
        }
    }

    /**
     * Its two states are compared by identity with their single instances in isEnabledMode and
     * isDisabledMode.
     */
    public static abstract class WatchlistMode {

        public static final class Active extends WatchlistMode {
            public static final Active instance = new Active();

            private Active() {
                super(null);
            }
        }

        public static final class Passive extends WatchlistMode {
            public static final Passive instance = new Passive();

            private Passive() {
                super(null);
            }
        }

        private WatchlistMode() {
        }

        public WatchlistMode(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
