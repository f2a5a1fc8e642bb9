/*
 * Turns cached instruments into SymbolInfo rows: one per route for plain instruments, one per
 * expiry and route for futures, and one per option series for options. It then files them in the
 * session cache maps. loadSymbols drives it: it picks routes through collectRoutes and builds or
 * refreshes each symbol with symbolFor, then applyInstrument, applyExpiry and the series overrides
 * in that order, so later sources win. Finally it registers the symbols by key, name and tradable
 * id. refreshSymbols reloads every cached instrument and then marks the loader ready, while
 * searchSymbols only reads results already cached under a search key.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages2.CachedValues;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.UnfixKey;
import com.lorrerel.profinanceapi.symbol.SymbolContract;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.ViewMode;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SymbolLoader {
    /**
     * The shared session store; most maps read and written below live in its data cache.
     */
    private final AppContainer repositoryManager = ServerApi.INSTANCE.getRepositoryManager();
    /**
     * Takes the cache manager's time zone on each refreshSymbols.
     */
    private final GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Becomes true when refreshSymbols finishes loading every instrument, or through setReady.
     */
    private boolean ready;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * For each bit set in mask, the matching argument is replaced by its default before
     * delegating: 2 search text, 4 instrument types, 8 exchanges, 16 asset name. unfixType has no
     * default. For example, mask 18 empties the search text and asset name but keeps the given
     * lists. marker is ignored.
     */
    public static List searchSymbols$default(SymbolLoader loader, ViewMode unfixType, String searchText, List instrumentTypes, List exchanges, String assetName, int mask, Object marker) {
        if ((mask & 2) != 0) {
            searchText = "";
        }

        if ((mask & 4) != 0) {
            instrumentTypes = CollectionsKt.emptyList();
        }

        if ((mask & 8) != 0) {
            exchanges = CollectionsKt.emptyList();
        }

        if ((mask & 16) != 0) {
            assetName = "";
        }

        return loader.searchSymbols(unfixType, searchText, instrumentTypes, exchanges, assetName);
    }

    /**
     * The key of the route's symbol of a plain instrument, or of one expiry / option series: the
     * route id with the tradable id (the instrument id, the expiry's contract id or the option's
     * tradable id).
     */
    private static SymbolID symbolKey(OrderParams route, long tradableId) {
        // Only the route's position and the tradable id vary; the other constructor arguments are
        // the same for every key built here.
        return new SymbolID(route.getPosition(), tradableId, false, 0, 12, null);
    }

    /** The cached symbol under the key, or a new one (indexed by its instrument type). */
    private final SymbolInfo symbolFor(OrderParams route, Instrument instrument, SymbolID key) {
        // The lookup finds only symbols already registered in positionsByKey, which loadSymbols
        // does when rowExists is false.
        SymbolInfo symbol = this.repositoryManager.getDataCache().getPositionsByKey().get(key);
        if (symbol == null) {
            symbol = new SymbolInfo(route, instrument, key);
            // Indexing happens at creation; a symbol found in the cache is not added to
            // historyById again.
            this.indexSymbol(symbol);
        }
        // A refresh rebinds the symbol to the current instrument and route objects.
        symbol.setInstrument(instrument);
        symbol.setRoute(route);
        return symbol;
    }

    /** name, or name:rank when the instrument has several routes (so same-named rows differ). */
    private static String rowName(String name, OrderParams route, boolean multipleRoutes) {
        String base = name == null ? "" : name;
        // Example: name ES on a route of rank 2 among several routes gives ES:2, while a null name
        // on a single route gives an empty string.
        return multipleRoutes ? base + ":" + route.getRank() : base;
    }

    /** The instrument-level values every symbol of the instrument starts from. */
    private final void applyInstrument(SymbolInfo symbol, Instrument instrument) {
        String name = instrument.getSymbolName();
        if (name != null) {
            symbol.setSymbolName(name);
        }
        String description = instrument.getDescription();
        if (description != null) {
            symbol.setDescription(description);
        }
        Double lower = instrument.getLowerBound();
        if (lower != null) {
            symbol.setLowerLimit(lower.doubleValue());
        }
        Double upper = instrument.getUpperBound();
        if (upper != null) {
            symbol.setUpperLimit(upper.doubleValue());
        }
        PriceLimitType limitType = instrument.getPriceLimitType();
        if (limitType != null) {
            symbol.setMarketModeType(limitType);
        }
        // Copied unconditionally, unlike the nullable values above.
        symbol.setTradingModeOrdinal(instrument.getTradingMode());
        int decimals = instrument.getDecimalPlaces();
        // Example: 2 decimal places give a minimum tick of 0.01; zero or a negative count keeps
        // the current tick.
        if (decimals > 0) {
            // Without tick groups the display decimals follow the smallest tick (see
            // SymbolInfo.rebuildTickGroups).
            symbol.setMinTickSize(Math.pow(10.0d, -decimals));
        }
        double lotSize = instrument.getSizeValue();
        // Only a positive finite size is used. The lot size truncates it, so 2.5 gives contract
        // size 2.5 and lot size 2.
        if (lotSize > 0 && !Double.isNaN(lotSize) && !Double.isInfinite(lotSize)) {
            symbol.setContractSize(BigDecimal.valueOf(lotSize));
            symbol.setLotSize(Integer.valueOf((int) lotSize));
        }
        BigDecimal contractMultiplier = instrument.getContractMultiplier();
        if (contractMultiplier != null) {
            symbol.setContractMultiplier(contractMultiplier);
        }
        List<PriceValue> tickGroups = instrument.getTariffs();
        if (tickGroups != null && !tickGroups.isEmpty()) {
            symbol.setRawTickGroups(tickGroups);
        }
        // the instrument's attributes (research code, ...), which the symbol's tag getters read
        symbol.getTagValues().putAll(instrument.getFieldValues());
        // Set tradable here so that applyExpiry or an option series, applied afterwards, can turn
        // it off.
        symbol.setTradable(true);
    }

    /** The expiry (contract) values; a value the expiry does not carry keeps the instrument's. */
    private final void applyExpiry(SymbolInfo symbol, ContractInfo expBean) {
        // The expiry object itself serves as the trading calendar, and its contract id as the last
        // trade epoch.
        symbol.setTradingCalendar(expBean);
        symbol.setLastTradeEpoch(expBean.getContractId());
        String name = expBean.getName();
        // An empty name is ignored like a null one, so the instrument's name stays.
        if (name != null && name.length() > 0) {
            symbol.setSymbolName(name);
        }
        String isin = expBean.getIsin();
        if (isin != null) {
            symbol.setIsin(isin);
        }
        // A measure that is null or DISABLE leaves the instrument's limit type and bounds
        // unchanged; otherwise each bound the expiry gives replaces the instrument's.
        if (expBean.getPriceLimitMeasure() != null && expBean.getPriceLimitMeasure() != PriceLimitType.DISABLE) {
            symbol.setMarketModeType(expBean.getPriceLimitMeasure());
            Double low = expBean.getPriceLimitLow();
            if (low != null) {
                symbol.setLowerLimit(low.doubleValue());
            }
            Double high = expBean.getPriceLimitHigh();
            if (high != null) {
                symbol.setUpperLimit(high.doubleValue());
            }
        }
        symbol.setTradingModeOrdinal(expBean.getTradingMode());
        Integer precision = expBean.getPrecision();
        if (precision != null) {
            // Precision 4 gives a minimum tick of 0.0001, overriding the tick set from the
            // instrument's decimals.
            symbol.setMinTickSize(Math.pow(10.0d, -precision.intValue()));
        }
        BigDecimal contractSize = expBean.getContractSize();
        if (contractSize != null) {
            symbol.setContractSize(contractSize);
        }
        BigDecimal contractMultiplier = expBean.getContractMultiplier();
        if (contractMultiplier != null) {
            symbol.setContractMultiplier(contractMultiplier);
        }
        Double lotSize = expBean.getLotSize();
        if (lotSize != null) {
            // Truncated to an int, so 10.7 becomes 10.
            symbol.setLotSize(Integer.valueOf(lotSize.intValue()));
        }
        Boolean tradable = expBean.isTradable();
        if (tradable != null) {
            symbol.setTradable(tradable.booleanValue());
        }
        Boolean suspended = expBean.isSuspended();
        if (suspended != null) {
            symbol.setSuspended(suspended.booleanValue());
        }
        List<PriceValue> rawTickGroups = expBean.getRawTickGroups();
        if (rawTickGroups != null && !rawTickGroups.isEmpty()) {
            symbol.setRawTickGroups(rawTickGroups);
        }
        // The dates are copied without a null check, unlike the values above.
        symbol.setExpiryTime(expBean.getExpirationDate());
        symbol.setOpeningDate(expBean.getFirstTradeDate());
        symbol.setLastTradeDate(expBean.getLastTradeDate());
        symbol.setDeliveryDate(expBean.getDeliveryDate());
        symbol.setSettlementDate(expBean.getSettlementDate());
        symbol.setClosingDate(expBean.getEndDate());
    }

    /**
     * Builds or refreshes the symbol of one option series of one expiry on one route; the key uses
     * the series' tradable id, so calling again updates the cached symbol.
     */
    private final SymbolInfo buildOptionGroupSymbol(OrderParams route, Instrument instrument, ContractInfo expBean, OptionInstrument optGroup, boolean multipleRoutes) {
        // Keyed by the series' own tradable id, so several series of one expiry on one route stay
        // separate symbols.
        SymbolInfo symbol = symbolFor(route, instrument, symbolKey(route, optGroup.getTradableID()));
        applyInstrument(symbol, instrument);
        applyExpiry(symbol, expBean);
        // The series' own values override the expiry's.
        symbol.setLastTradeEpoch(optGroup.getOptionContractId());
        symbol.setSymbolName(optGroup.getName());
        // Uses the series name rather than the symbol's current name, so a null series name gives
        // an empty base.
        symbol.setFullSymbolName(rowName(optGroup.getName(), route, multipleRoutes));
        Double strike = optGroup.getStrike();
        if (strike != null) {
            symbol.setStrikePrice(strike.doubleValue());
        }
        Integer derivativeType = optGroup.getDerivativeType();
        // An in-range ordinal picks the constant directly, e.g. 0 picks the first InstrumentType2
        // value. A null, negative or too large value falls back to the option type.
        if (derivativeType != null && derivativeType.intValue() >= 0 && derivativeType.intValue() < InstrumentType2.values().length) {
            symbol.setDerivativeType(InstrumentType2.values()[derivativeType.intValue()]);
        } else {
            // Option type 0 is a call, anything else a put.
            symbol.setDerivativeType(optGroup.getOptionType() == 0 ? InstrumentType2.OPTION_CALL_VANILLA : InstrumentType2.OPTION_PUT_VANILLA);
        }
        Integer precision = optGroup.getPrecision();
        if (precision != null) {
            symbol.setMinTickSize(Math.pow(10.0d, -precision.intValue()));
        }
        Integer lotSize = optGroup.getLotSize();
        if (lotSize != null) {
            symbol.setLotSize(lotSize);
        }
        Double maxOrderPrice = optGroup.getMaxOrderPrice();
        if (maxOrderPrice != null) {
            symbol.setMaxOrderPrice(maxOrderPrice);
        }
        Boolean tradable = optGroup.isTradable();
        if (tradable != null) {
            symbol.setTradable(tradable.booleanValue());
        }
        Boolean suspended = optGroup.isSuspended();
        if (suspended != null) {
            symbol.setSuspended(suspended.booleanValue());
        }
        // The series' source code wins and the expiry's is the fallback; with neither, the symbol
        // keeps its current one.
        cacheSymbolKey(optGroup.getSourceCode() != null ? optGroup.getSourceCode() : expBean.getSourceCode(), symbol);
        return symbol;
    }

    /**
     * Futures: one symbol per expiry and route. Options: one symbol per option series of each
     * expiry; an expiry without series gives a placeholder option only when hasExtraColumn is set.
     */
    private final ArrayList<SymbolInfo> buildExpiryGroupSymbols(Instrument instrument, OrderParams route, boolean multipleRoutes, boolean hasExtraColumn) {
        ArrayList<SymbolInfo> symbols = new ArrayList<>();
        // Each quote cache entry is one expiry, and for futures its contract id keys the symbol.
        for (ContractInfo expBean : instrument.getQuoteCache().values()) {
            // An instrument that is neither futures nor options adds no symbols here.
            if (instrument.isFutures() || instrument.isFuturesCfd()) {
                SymbolInfo symbol = symbolFor(route, instrument, symbolKey(route, expBean.getContractId()));
                applyInstrument(symbol, instrument);
                applyExpiry(symbol, expBean);
                symbol.setFullSymbolName(rowName(symbol.getSymbolName(), route, multipleRoutes));
                symbol.setDerivativeType(InstrumentType2.FUTURES);
                cacheSymbolKey(expBean.getSourceCode(), symbol);
                symbols.add(symbol);
                continue;
            }
            if (instrument.isOptions()) {
                Collection<OptionInstrument> series = expBean.getListeners().values();
                if (!series.isEmpty()) {
                    for (OptionInstrument optGroup : series) {
                        symbols.add(buildOptionGroupSymbol(route, instrument, expBean, optGroup, multipleRoutes));
                    }
                } else if (hasExtraColumn) {
                    symbols.add(createFakeOption(route, instrument, expBean));
                }
            }
        }
        return symbols;
    }

    /**
     * Appends the symbol to the list of its instrument type (historyById), creating the list on
     * first use.
     */
    private final void indexSymbol(SymbolInfo symbol) {
        // Keyed by the instrument's type id, so symbols of every instrument of one type share one
        // list.
        int groupId = symbol.getInstrument().getTypeId();
        Map<Integer, List<SymbolInfo>> history = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getHistoryById();
        List<SymbolInfo> symbols = history.get(groupId);
        if (symbols == null) {
            symbols = new ArrayList<>();
            history.put(groupId, symbols);
        }
        symbols.add(symbol);
    }

    /**
     * Sets the symbol's source code and files it under its tradable id with every other symbol
     * of that id (one entry per route).
     */
    private final void cacheSymbolKey(String sourceCode, SymbolInfo symbol) {
        // Tick groups, default tick and display decimals follow the values just applied.
        symbol.rebuildTickGroups();
        // A null source code keeps the symbol's current one; buildInstrumentSymbol passes null.
        if (sourceCode != null) {
            symbol.setSourceCode(sourceCode);
        }
        // The outer key is the tradable id and the inner key the full symbol id. The same tradable
        // on two routes thus gives two entries, and a repeat call replaces its own entry.
        Map<SymbolID, SymbolInfo> symbols = this.repositoryManager.getDataCache().getNestedPositions().get(symbol.getSymbolId().getLongValue());
        if (symbols == null) {
            symbols = new LinkedHashMap<>();
        }
        symbols.put(symbol.getSymbolId(), symbol);
        // Putting the map back is needed when it was just created; for an existing map it stores
        // the same object again.
        this.repositoryManager.getDataCache().getNestedPositions().put(symbol.getSymbolId().getLongValue(), symbols);
    }

    /**
     * Builds or refreshes the single symbol of a non-expiry instrument on one route, keyed by the
     * instrument id.
     */
    private final SymbolInfo buildInstrumentSymbol(Instrument instrument, OrderParams route, boolean multipleRoutes) {
        SymbolInfo symbol = symbolFor(route, instrument, symbolKey(route, instrument.getReferenceId()));
        applyInstrument(symbol, instrument);
        symbol.setFullSymbolName(rowName(symbol.getSymbolName(), route, multipleRoutes));
        // With no source code, this still rebuilds tick groups and files the symbol by tradable
        // id.
        cacheSymbolKey(null, symbol);
        return symbol;
    }

    /**
     * The symbol of the instrument's underlying on the same route, or null when the instrument
     * has none or it is not loaded.
     */
    public final SymbolID resolveSymbolKey(SymbolInfo symbol, Instrument instrument) {
        int parentId = instrument.getParentKey();
        // A parent key of zero or less means the instrument has no underlying.
        if (parentId <= 0) {
            return null;
        }
        SymbolID parentKey = symbolKey(symbol.getRoute(), parentId);
        // The underlying must already be registered on this same route; otherwise nothing is
        // recorded.
        if (this.repositoryManager.getDataCache().getPositionsByKey().get(parentKey) == null) {
            return null;
        }
        // relatedKeys maps an underlying to the symbols derived from it. The set ignores repeats,
        // so calling again adds nothing.
        Set<SymbolID> related = this.repositoryManager.getDataCache().getRelatedKeys().get(parentKey);
        if (related == null) {
            related = new LinkedHashSet<>();
            this.repositoryManager.getDataCache().getRelatedKeys().put(parentKey, related);
        }
        related.add(symbol.getSymbolId());
        return parentKey;
    }

    /**
     * A placeholder option row for an expiry without option series: a new symbol, neither looked
     * up nor indexed, whose id is the negated contract id.
     */
    public final SymbolInfo createFakeOption(OrderParams route, Instrument instrument, ContractInfo expBean) {
        SymbolInfo symbol = new SymbolInfo(route, instrument, symbolKey(route, -expBean.getContractId()));
        applyInstrument(symbol, instrument);
        applyExpiry(symbol, expBean);
        symbol.setDerivativeType(InstrumentType2.FAKE_OPTION);
        // Called directly because the placeholder never goes through cacheSymbolKey, so it gets no
        // source code and no nestedPositions entry.
        symbol.rebuildTickGroups();
        return symbol;
    }

    public final List<SymbolInfo> searchSymbols(ViewMode unfixType, String searchText, List<? extends InstrumentType> instrumentTypes, List<String> exchanges, String assetName) {
        // The text part of the key is lower-cased, so searches that differ only in case share one
        // cached result.
        String lowerText = searchText.toLowerCase();
        UnfixKey key = new UnfixKey(unfixType, lowerText, instrumentTypes, exchanges, assetName);
        // This is only a lookup: results must already be cached under an equal key, and nothing is
        // searched here.
        List<SymbolContract> contracts = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getTradesByKey().get(key);
        List<SymbolInfo> symbols;
        if (contracts == null) {
            symbols = null;
        } else {
            Collection<SymbolInfo> found = new ArrayList<>();
            for (SymbolContract contract : contracts) {
                // Contracts without a symbol in positionsByOrder are skipped, so the result can be
                // shorter than the cached list.
                SymbolInfo symbol = (SymbolInfo) ServerApi.INSTANCE.getRepositoryManager().getSettings().getPositionsByOrder().get(contract);
                if (symbol != null) {
                    found.add(symbol);
                }
            }

            symbols = (List<SymbolInfo>) found;
        }

        // A key with no cached entry gives an empty list rather than null.
        return symbols == null ? CollectionsKt.emptyList() : symbols;
    }

    public final List<SymbolInfo> loadSymbols(Instrument instrument, boolean isRoot, boolean rowExists, boolean addFakeOption) {
        SessionCache cache = this.repositoryManager.getDataCache();
        ArrayList<SymbolInfo> symbols = new ArrayList<>();
        int baseInstrumentId = instrument.getParentKey();
        // the underlying instrument is not cached yet, so ask the server for it
        if (baseInstrumentId > 0 && cache.getOrderBooksById().get(baseInstrumentId) == null && !addFakeOption) {
            ServerApi.INSTANCE.getHeartbeatManager().sendIfEnabledWithId(null, baseInstrumentId);
        }

        Set<OrderParams> routes = this.collectRoutes(instrument);
        // With one route, row names carry no rank suffix.
        boolean multipleRoutes = routes.size() > 1;

        // For an account limited to market signals, the instrument types it sees are recorded
        // (options too when the instrument has option series).
        Position account = this.repositoryManager.getSettings().getPrimaryAccount();
        RuleSettings rules = account == null ? null : account.getDetails();
        // Skipped when there is no primary account or it has no details.
        if (rules != null && rules.isMarketSignalsOnly()) {
            InstrumentType category = instrument.getCategory();
            if (category != null) {
                cache.getSubscriptions().add(category);
            }
            if (instrument.isOptions()) {
                cache.getSubscriptions().add(InstrumentType.OPTIONS);
            }
        }

        for (OrderParams route : routes) {
            // Expiry-based types give zero or more symbols per route; any other type gives exactly
            // one per route.
            if (instrument.isFutures() || instrument.isFuturesCfd() || instrument.isOptions()) {
                symbols.addAll(this.buildExpiryGroupSymbols(instrument, route, multipleRoutes, addFakeOption));
            } else {
                symbols.add(this.buildInstrumentSymbol(instrument, route, multipleRoutes));
            }
        }

        // putIfAbsent keeps the first symbol registered under an id or name. A later symbol with
        // the same name does not replace it.
        if (!rowExists) {
            // Reached only when rowExists is false; otherwise the symbols are built and refreshed
            // but not registered in these maps.
            for (SymbolInfo symbol : symbols) {
                cache.getPositionsByKey().putIfAbsent(symbol.getSymbolId(), symbol);
                cache.getPositionsByName().putIfAbsent(symbol.getFullSymbolName(), symbol);
                // With a single route the full name equals the short name, so this second put
                // changes nothing.
                cache.getPositionsByName().putIfAbsent(symbol.getSymbolName(), symbol);
                Long groupKey = symbol.getSymbolId().getLongValue();
                // positionSetsById groups one tradable id's symbols from all routes. The linked
                // set keeps insertion order and ignores repeats.
                Set<SymbolInfo> set = cache.getPositionSetsById().get(groupKey);
                if (set == null) {
                    set = new LinkedHashSet<>();
                    cache.getPositionSetsById().put(groupKey, set);
                }
                set.add(symbol);
            }
        }

        return symbols;
    }

    public final Set<OrderParams> collectRoutes(Instrument instrument) {
        Collection<OrderParams> found = new ArrayList<>();
        // The instrument's quote routes and its trade routes.
        Set<Integer> routeIds = new LinkedHashSet<>(instrument.getAllowedIds());
        routeIds.addAll(instrument.getDisabledIds());
        for (Integer routeId : routeIds) {
            OrderParams route = (OrderParams) ServerApi.INSTANCE.getRepositoryManager().getDataCache().getInstrumentsById().get(routeId.intValue());
            // Ids with no cached route are skipped.
            if (route != null) {
                found.add(route);
            }
        }

        // The removal keeps routes where hasFlagTwo is true, maps each to its parent route, keeps
        // the parents whose bitmask is 1, and removes those parents. Example: A has hasFlagTwo and
        // parent B with bitmask 1, so {A, B} becomes {A}; a parent outside the set removes
        // nothing. The sequence is read into a set first because it iterates routes while
        // removeAll changes them.
        Set<OrderParams> routes = CollectionsKt.toMutableSet(found);
        // drop single-leg routes that other routes in the set are linked to
        routes.removeAll(SequencesKt.toSet(SequencesKt.filter(SequencesKt.mapNotNull(SequencesKt.filter(CollectionsKt.asSequence(routes), ContinuousFilter.instance), RouteLookup.instance), SingleRouteFilter.instance)));
        return routes;
    }

    public final void putTradableMessage(CachedValues message) {
        Map<Long, CachedValues> messages = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getQuotesByAccount();
        Long tradableId = message.getTradableId();
        // Replaces any earlier message for the same tradable id.
        messages.put(tradableId, message);
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final void refreshSymbols() {
        this.calendar.setTimeZone(ServerApi.INSTANCE.getCacheManager().getTimeZone());
        for (Map.Entry<Integer, Instrument> entry : this.repositoryManager.getDataCache().getOrderBooksById().entrySet()) {
            // rowExists and addFakeOption are false, so every symbol is registered and uncached
            // underlyings are requested.
            this.loadSymbols(entry.getValue(), false, false, false);
        }
        // Set after every instrument has loaded; an exception from loadSymbols leaves the flag
        // unchanged.
        this.ready = true;
    }
}
