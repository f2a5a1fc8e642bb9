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
import com.lorrerel.profinanceapi.rules.TradingRules;
import com.lorrerel.profinanceapi.symbol.SymbolContract;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.ViewMode;
import com.lorrerel.profinanceapi.utils.math.MathUtils;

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
    private final AppContainer repositoryManager = ServerApi.INSTANCE.getRepositoryManager();
    private final GregorianCalendar calendar = new GregorianCalendar();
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
     * Each set bit in mask restores one argument to its default: 2 clears searchText, 4 empties
     * instrumentTypes, 8 empties exchanges, 16 clears assetName. unfixType has no bit and is
     * always passed through. For example, mask 6 defaults both searchText and instrumentTypes.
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
     * Builds or refreshes the symbol for one option group of one expiry on one route. The key uses
     * the group's tradable id, so calling again with the same route and group updates the cached
     * symbol rather than making a second one.
     */
    private final SymbolInfo buildOptionGroupSymbol(OrderParams route, Instrument instrument, ContractInfo expBean, OptionInstrument optGroup, boolean isRoot, boolean rowExists, boolean addFakeOption, boolean hasExtraColumn) {
        SymbolID key = new SymbolID(route.getPosition(), optGroup.getTradableId(), false, 0, 12, null);
        SymbolInfo symbol = (SymbolInfo) this.repositoryManager.getDataCache().getSymbolMap().get(key);
        if (symbol == null) {
            symbol = new SymbolInfo(route, instrument, key);
            // Indexing happens only when the symbol is first created, so a group is never listed
            // twice.
            this.indexSymbol(symbol);
            symbol.setOptionContractId(optGroup.getOptionContractId());
        }

        this.cacheSymbolKey(expBean, optGroup, symbol);
        symbol.setInstrument(instrument);
        symbol.setRoute(route);
        String description;
        // rowExists is true when the instrument has more than one route, so the ":rank" suffix
        // tells same-named symbols on different routes apart.
        if (rowExists) {
            symbol.setRank(route.getRank());
            description = optGroup.getName() + ":" + route.getRank();
        } else {
            description = optGroup.getName();
        }

        symbol.setDescription(description);
        symbol.setSymbolName(optGroup.getName());
        // The label falls back from the option group label to the expiry label to the instrument
        // currency. An empty string counts as missing at each step.
        String label = optGroup.getLabel();
        if (label.length() == 0) {
            label = null;
        }

        if (label == null) {
            label = expBean.getLabel();
            if (label.length() == 0) {
                label = null;
            }

            if (label == null) {
                label = instrument.getCurrency();
            }
        }

        symbol.setLabel(label);
        String primaryGroup = expBean.getPrimaryGroup();
        symbol.setPrimaryGroup(primaryGroup == null ? symbol.getPrimaryGroup() : primaryGroup);
        String exchange = optGroup.getExchange();
        symbol.setExchange(exchange == null ? symbol.getExchange() : exchange);
        symbol.getTickGroups().putAll(optGroup.getTickGroups());
        symbol.setContractInfo(expBean);
        Double maxOrderPrice = optGroup.getMaxOrderPrice();
        symbol.setMaxOrderPrice(maxOrderPrice == null ? symbol.getMaxOrderPrice() : maxOrderPrice.doubleValue());
        symbol.setDerivativeType(InstrumentType2.Companion.fromValue(optGroup.getDerivativeType()));
        CharSequence underlying = optGroup.getUnderlying();
        if (underlying != null && underlying.length() != 0) {
            symbol.setUnderlying(optGroup.getUnderlying());
        }

        // This runs before the option-group overrides below, so the group's tradable, suspended,
        // precision, lot and limit values win over the expiry's and instrument's. Moving it after
        // them would reverse that priority. It also sets sourceId from the quote source id when
        // one is present, replacing the one set by cacheSymbolKey.
        this.applyExpiryDetails(symbol, instrument, route, expBean, hasExtraColumn, addFakeOption);
        // A null field on the option group keeps whatever value the symbol already holds.
        Boolean tradable = optGroup.isTradable();
        symbol.setTradable(tradable == null ? symbol.isTradable() : tradable.booleanValue());
        Boolean suspended = optGroup.isSuspended();
        symbol.setSuspended(suspended == null ? symbol.isSuspended() : suspended.booleanValue());
        Integer precision = optGroup.getPrecision();
        symbol.setPrecision(precision == null ? symbol.getPrecision() : precision);
        Double lotStep = optGroup.getLotStep();
        symbol.setLotStep(lotStep == null ? symbol.getLotStep() : lotStep);
        Double lotSize = optGroup.getLotSize();
        symbol.setLotSize(lotSize == null ? symbol.getLotSize() : lotSize);
        Double upperLimit = optGroup.getPriceLimitHigh();
        symbol.setUpperLimit(upperLimit == null ? symbol.getUpperLimit() : upperLimit.doubleValue());
        Double lowerLimit = optGroup.getPriceLimitLow();
        symbol.setLowerLimit(lowerLimit == null ? symbol.getLowerLimit() : lowerLimit.doubleValue());
        Byte tradingMode = optGroup.getTradingMode();
        Integer mode = null;
        if (tradingMode != null) {
            mode = (int) tradingMode.byteValue();
        }

        symbol.setTradingMode(mode == null ? symbol.getTradingMode() : mode.intValue());
        // A measure of 0 or less leaves the limit type chosen by applyExpiryDetails.
        if (optGroup.getPriceLimitMeasure() > 0) {
            symbol.setPriceLimitType(PriceLimitType.Companion.fromValue(optGroup.getPriceLimitMeasure()));
        }

        return symbol;
    }

    /**
     * Produces the symbols for every expiry of a futures or options instrument on one route. The
     * result is empty when the instrument has no expiries. Futures give one symbol per expiry plus
     * a continuous one where flagged. Options give one symbol per option group.
     */
    private final ArrayList<SymbolInfo> buildExpiryGroupSymbols(Instrument instrument, OrderParams route, boolean isRoot, boolean rowExists, boolean addFakeOption, boolean hasExtraColumn) {
        ArrayList<SymbolInfo> symbols = new ArrayList<>();
        SessionCache cache = this.repositoryManager.getDataCache();
        if (instrument.getQuoteCache().size() > 0) {
            for (ContractInfo expBean : instrument.getQuoteCache().values()) {
                if (instrument.isFutures() | instrument.isFuturesCfd()) {
                    Long tradableId = expBean.getTradableId();
                    // A missing tradable id maps to -1, so all such expiries on a route share one
                    // key.
                    SymbolID key = new SymbolID(route.getPosition(), tradableId == null ? -1L : tradableId.longValue(), false, 0, 12, null);
                    SymbolInfo symbol = (SymbolInfo) cache.getSymbolMap().get(key);
                    if (symbol == null) {
                        symbol = new SymbolInfo(route, instrument, key);
                        this.indexSymbol(symbol);
                    }

                    this.cacheSymbolKey(expBean, null, symbol);
                    symbol.setInstrument(instrument);
                    symbol.setRoute(route);
                    String description;
                    if (rowExists) {
                        symbol.setRank(route.getRank());
                        description = expBean.getName() + ":" + route.getRank();
                    } else {
                        description = expBean.getName();
                    }

                    symbol.setDescription(description);
                    symbol.setSymbolName(expBean.getName());
                    String label = expBean.getLabel();
                    if (label.length() <= 0) {
                        label = null;
                    }

                    if (label == null) {
                        label = instrument.getCurrency();
                    }

                    symbol.setLabel(label);
                    String exchange = expBean.getExchange();
                    if (exchange == null) {
                        exchange = symbol.getExchange();
                    }

                    symbol.setExchange(exchange);
                    String primaryGroup = expBean.getPrimaryGroup();
                    if (primaryGroup == null) {
                        primaryGroup = symbol.getPrimaryGroup();
                    }

                    symbol.setPrimaryGroup(primaryGroup);
                    symbol.getTickGroups().putAll(expBean.getTickGroups());
                    symbol.setContractInfo(expBean);
                    symbol.setDerivativeType(InstrumentType2.FUTURES);
                    if (expBean.getUnderlying() != null) {
                        symbol.setUnderlying(expBean.getUnderlying());
                    }

                    // hasExtraColumn arrives in applyExpiryDetails as its isRoot parameter and
                    // becomes the detached flag.
                    this.applyExpiryDetails(symbol, instrument, route, expBean, hasExtraColumn, addFakeOption);
                    symbols.add(symbol);
                    // The continuous symbol uses the same tradable id with the continuous flag and
                    // the instrument's expiry id, so it gets its own cache entry.
                    if (expBean.isContinious()) {
                        Long continuousId = expBean.getTradableId();
                        SymbolID continuousKey = new SymbolID(route.getPosition(), continuousId != null ? continuousId.longValue() : -1L, true, instrument.getExpiryId());
                        SymbolInfo continuous = (SymbolInfo) cache.getSymbolMap().get(continuousKey);
                        if (continuous == null) {
                            // A newly derived continuous symbol is indexed here. Only an already
                            // cached one is attached to the expiry symbol through
                            // setContinuousSymbol.
                            continuous = symbol.createDerivedKey(continuousKey);
                            this.indexSymbol(continuous);
                        } else {
                            symbol.setContinuousSymbol(continuous);
                        }

                        this.cacheSymbolKey(expBean, null, continuous);
                        symbols.add(continuous);
                    }

                    continue;
                }

                if (instrument.hasOptions()) {
                    if (!expBean.getOptionGroups().isEmpty()) {
                        for (OptionInstrument optGroup : expBean.getOptionGroups().values()) {
                            SymbolInfo symbol = this.buildOptionGroupSymbol(route, instrument, expBean, optGroup, isRoot, rowExists, addFakeOption, hasExtraColumn);
                            if (symbol != null) {
                                symbols.add(symbol);
                            }
                        }

                        continue;
                    }

                    // When an expiry has no option groups, a placeholder option is added only if
                    // hasExtraColumn is set. Otherwise the expiry yields nothing.
                    if (hasExtraColumn) {
                        symbols.add(this.createFakeOption(route, instrument, expBean));
                    }
                }
            }
        }

        return symbols;
    }

    /**
     * Appends the symbol to the history list of its instrument's symbol group, creating the list
     * on first use. The group id is narrowed to int.
     */
    private final void indexSymbol(SymbolInfo symbol) {
        int groupId = (int) symbol.getInstrument().getSymbolGroupId();
        if (ServerApi.INSTANCE.getRepositoryManager().getDataCache().getHistoryById().get(groupId) == null) {
            ServerApi.INSTANCE.getRepositoryManager().getDataCache().getHistoryById().put(groupId, new ArrayList<>());
        }

        List<SymbolInfo> symbols = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getHistoryById().get(groupId);
        if (symbols != null) {
            symbols.add(symbol);
        }
    }

    /**
     * The isRoot parameter carries the callers' hasExtraColumn value and ends up in setDetached.
     */
    private final void applyExpiryDetails(SymbolInfo symbol, Instrument instrument, OrderParams route, ContractInfo expBean, boolean isRoot, boolean addFakeOption) {
        byte tradingMode = expBean.getTradingMode();
        double upperLimit;
        // Limits come from the expiry unless its measure is DISABLE. In that case the instrument's
        // type and both limits are taken as they are.
        if (expBean.getPriceLimitMeasure() != PriceLimitType.DISABLE) {
            symbol.setPriceLimitType(expBean.getPriceLimitMeasure());
            Double lowerLimit = expBean.getPriceLimitLow();
            symbol.setLowerLimit(lowerLimit == null ? symbol.getLowerLimit() : lowerLimit.doubleValue());
            Double highLimit = expBean.getPriceLimitHigh();
            upperLimit = highLimit == null ? symbol.getUpperLimit() : highLimit.doubleValue();
        } else {
            symbol.setPriceLimitType(instrument.getPriceLimitMeasure());
            symbol.setLowerLimit(instrument.getPriceLimitLow());
            upperLimit = instrument.getPriceLimitHigh();
        }

        symbol.setUpperLimit(upperLimit);
        symbol.setInstrument(instrument);
        symbol.setRoute(route);
        symbol.setMarketType(expBean.getMarketType());
        symbol.setTradingMode(tradingMode);
        symbol.setTariffs(instrument.getTariffs());
        symbol.setSectorId(instrument.getSectorId());
        symbol.setAssetType(instrument.getAssetType());
        symbol.setAllowedIds(instrument.getAllowedIds());
        // Instrument lot size, precision and lot step are applied first and the expiry's versions
        // after, so a non-null expiry value overrides the instrument's.
        Double instrumentLotSize = instrument.getLotSize();
        if (instrumentLotSize != null) {
            symbol.setLotSize(instrumentLotSize);
        }

        Integer instrumentPrecision = instrument.getPrecision();
        if (instrumentPrecision != null) {
            symbol.setPrecision(instrumentPrecision);
        }

        Double instrumentLotStep = instrument.getLotStep();
        if (instrumentLotStep != null) {
            symbol.setLotStep(instrumentLotStep);
        }

        symbol.setQuotingType(instrument.getQuotingType());
        symbol.setMarginType(instrument.getMarginType());
        Double lotSize = expBean.getLotSize();
        if (lotSize != null) {
            symbol.setLotSize(lotSize);
        }

        Integer precision = expBean.getPrecision();
        if (precision != null) {
            symbol.setPrecision(precision);
        }

        Double lotStep = expBean.getLotStep();
        if (lotStep != null) {
            symbol.setLotStep(lotStep);
        }

        BigDecimal contractSize = expBean.getContractSize();
        if (contractSize != null) {
            symbol.setContractSize(contractSize);
        }

        BigDecimal contractMultiplier = expBean.getContractMultiplier();
        if (contractMultiplier != null) {
            symbol.setContractMultiplier(contractMultiplier);
        }

        // Tradable and suspended are taken from the expiry first, then from the instrument. The
        // symbol's current value is kept only when both are null.
        Boolean tradable = expBean.isTradable();
        boolean isTradable;
        if (tradable == null && (tradable = instrument.isTradable()) == null) {
            isTradable = symbol.isTradable();
        } else {
            isTradable = tradable;
        }

        symbol.setTradable(isTradable);
        Boolean suspended = expBean.isSuspended();
        boolean isSuspended;
        if (suspended == null) {
            Boolean instrumentSuspended = instrument.isSuspended();
            isSuspended = instrumentSuspended == null ? symbol.isSuspended() : instrumentSuspended.booleanValue();
        } else {
            isSuspended = suspended;
        }

        symbol.setSuspended(isSuspended);
        // Point size and tick cost are copied only when MathUtils.isValid accepts them, so the old
        // value survives an invalid one.
        if (MathUtils.isValid(expBean.getPointSize().doubleValue())) {
            symbol.setPointSize(expBean.getPointSize().doubleValue());
        }

        if (MathUtils.isValid(expBean.getTickCost().doubleValue())) {
            symbol.setTickCost(expBean.getTickCost().doubleValue());
        }

        List<PriceValue> rawTickGroups = expBean.getRawTickGroups();
        if (rawTickGroups != null) {
            symbol.setRawTickGroups(rawTickGroups);
        }

        // Must follow setRawTickGroups so the rebuilt groups reflect the raw groups just copied.
        symbol.rebuildTickGroups();
        symbol.setContractMonth(expBean.getContractMonth());
        symbol.setListingDate(expBean.getListingDate());
        symbol.setDeliveryStatus(expBean.getDeliveryStatus());
        symbol.setExpirationDate(expBean.getExpirationDate());
        symbol.setLastTradingDate(expBean.getLastTradingDate());
        symbol.setExpiryTime(expBean.getExpiryTime());
        symbol.setDeliveryDate(expBean.getDeliveryDate());
        symbol.setSettlementDate(expBean.getSettlementDate());
        symbol.setFirstNoticeDate(expBean.getFirstNoticeDate());
        symbol.setDetached(isRoot);
        symbol.setContractInfo(expBean);
        symbol.setExpirationKey(expBean.getExpirationKey());
        Long sourceId = expBean.getQuoteSourceId();
        symbol.setSourceId(sourceId == null ? symbol.getSourceId() : sourceId);
    }

    /**
     * Resolves the symbol's source from the option group, then the expiry, then the instrument. It
     * then files the symbol under its long id with all other symbols sharing that id.
     */
    private final void cacheSymbolKey(ContractInfo expBean, OptionInstrument optGroup, SymbolInfo symbol) {
        String sourceCode;
        resolved: {
            if (optGroup != null) {
                Integer sourceId = optGroup.getSourceId();
                // -100 means the option group has no source of its own
                if (sourceId != null && sourceId.intValue() != -100) {
                    symbol.setSourceId((long) sourceId.intValue());
                    sourceCode = optGroup.getSourceCode();
                    break resolved;
                }
            }

            if (expBean != null) {
                symbol.setSourceId((long) expBean.getSourceId().intValue());
                sourceCode = expBean.getSourceCode();
            } else {
                symbol.setSourceId((long) symbol.getInstrument().getSourceId());
                sourceCode = symbol.getInstrument().getSourceCode();
            }
        }

        symbol.setSourceCode(sourceCode);
        Map<SymbolID, SymbolInfo> symbols = this.repositoryManager.getSettings().getNestedPositions().get(symbol.getSymbolId().getLongValue());
        if (symbols == null) {
            symbols = new LinkedHashMap<>();
        }

        // Keyed by the full SymbolID, so re-caching the same symbol replaces its entry rather than
        // adding one.
        symbols.put(symbol.getSymbolId(), symbol);
        this.repositoryManager.getDataCache().getNestedPositions().put(symbol.getSymbolId().getLongValue(), symbols);
    }

    /**
     * Builds or refreshes the single symbol of a non-expiry instrument on one route, keyed by
     * instrument id.
     */
    private final SymbolInfo buildInstrumentSymbol(Instrument instrument, OrderParams route, boolean isRoot, boolean rowExists, boolean addFakeOption, boolean hasExtraColumn) {
        SymbolID key = new SymbolID(route.getPosition(), instrument.getInstrumentId(), false, 0, 12, null);
        SymbolInfo symbol = (SymbolInfo) this.repositoryManager.getDataCache().getSymbolMap().get(key);
        if (symbol == null) {
            symbol = new SymbolInfo(route, instrument, key);
            this.indexSymbol(symbol);
        }

        symbol.setTicker(instrument.getTicker());
        symbol.setSectorId(instrument.getSectorId());
        symbol.setSymbolName(instrument.getSymbolName());
        symbol.setLabel(instrument.getCurrency());
        String exchange = instrument.getExchange();
        symbol.setExchange(exchange == null ? symbol.getExchange() : exchange);
        String description;
        if (rowExists) {
            symbol.setRank(route.getRank());
            description = symbol.getSymbolName() + ":" + symbol.getRank();
        } else {
            description = symbol.getSymbolName();
        }

        symbol.setDescription(description);
        if (instrument.getUnderlying() != null) {
            symbol.setUnderlying(instrument.getUnderlying());
        }

        symbol.setPriceLimitType(instrument.getPriceLimitMeasure());
        symbol.setLowerLimit(instrument.getPriceLimitLow());
        symbol.setUpperLimit(instrument.getPriceLimitHigh());
        Boolean tradable = instrument.isTradable();
        symbol.setTradable(tradable == null ? symbol.isTradable() : tradable.booleanValue());
        Boolean suspended = instrument.isSuspended();
        symbol.setSuspended(suspended == null ? symbol.isSuspended() : suspended.booleanValue());
        symbol.setTradingMode(instrument.getTradingMode());
        // For forwards, the forward underlying replaces any underlying set above.
        if (instrument.getInstrumentType() == InstrumentType.FORWARD) {
            symbol.setUnderlying(instrument.getForwardUnderlying());
        }

        symbol.setInstrument(instrument);
        symbol.setTariffs(instrument.getTariffs());
        symbol.setAssetType(instrument.getAssetType());
        symbol.setQuotingType(instrument.getQuotingType());
        symbol.setMarginType(instrument.getMarginType());
        symbol.setPrecision(instrument.getPrecision());
        symbol.setLotStep(instrument.getLotStep());
        symbol.setLotSize(instrument.getLotSize());
        symbol.setAllowedIds(instrument.getAllowedIds());
        // Tick groups are rebuilt before the instrument's groups are merged in, so those merged
        // entries are not affected by the rebuild.
        symbol.rebuildTickGroups();
        symbol.setDetached(hasExtraColumn);
        symbol.getTickGroups().putAll(instrument.getTickGroups());
        this.cacheSymbolKey(null, null, symbol);
        // Done last, after the symbol's id and source are settled.
        symbol.setLinkedSymbolId(this.resolveSymbolKey(symbol, instrument));
        return symbol;
    }

    /**
     * Returns the id of the symbol linked through the instrument's account and currency ids, or
     * the symbol's current link when fromIds gives null. The reverse link is recorded only when
     * both ids are non-null.
     */
    public final SymbolID resolveSymbolKey(SymbolInfo symbol, Instrument instrument) {
        SymbolID linkedId = SymbolID.Companion.fromIds(instrument.getAccountId(), instrument.getCurrencyId());
        if (linkedId == null) {
            linkedId = symbol.getLinkedSymbolId();
        }

        if (instrument.getAccountId() != null && instrument.getCurrencyId() != null) {
            Set<SymbolID> related = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getRelatedKeys().get(linkedId);
            if (related == null) {
                related = new LinkedHashSet<>();
            }

            related.add(symbol.getSymbolId());
            ServerApi.INSTANCE.getRepositoryManager().getDataCache().getRelatedKeys().put(linkedId, related);
        }

        return linkedId;
    }

    /**
     * Always returns a new symbol that is neither looked up nor indexed here. The id is the
     * negated expiration key, so a positive key gives a negative id.
     */
    public final SymbolInfo createFakeOption(OrderParams route, Instrument instrument, ContractInfo expBean) {
        SymbolID key = new SymbolID(route.getPosition(), -expBean.getExpirationKey(), false, 0, 12, null);
        SymbolInfo symbol = new SymbolInfo(route, instrument, key);
        // The primary group falls back from the expiry to the instrument to the symbol default.
        String primaryGroup = expBean.getPrimaryGroup();
        if (primaryGroup == null) {
            primaryGroup = instrument.getPrimaryGroup();
            if (primaryGroup == null) {
                primaryGroup = symbol.getPrimaryGroup();
            }
        }

        symbol.setPrimaryGroup(primaryGroup);
        String shortName = instrument.getShortName();
        symbol.setShortName(shortName == null ? symbol.getShortName() : shortName);
        Integer lotDecimals = instrument.getLotDecimals();
        symbol.setLotDecimals(lotDecimals == null ? symbol.getLotDecimals() : lotDecimals);
        String sectorCode = instrument.getSectorCode();
        symbol.setSectorCode(sectorCode == null ? symbol.getSectorCode() : sectorCode);
        symbol.setSourceId(expBean.getQuoteSourceId());
        symbol.setExpirationKey(expBean.getExpirationKey());
        symbol.setDerivativeType(InstrumentType2.FAKE_OPTION);
        return symbol;
    }

    /**
     * Reads only results already cached for this exact filter combination. The search text is
     * lowercased, so lookups are case-insensitive. A miss returns an empty list, never null.
     * Contracts with no known symbol are skipped.
     */
    public final List<SymbolInfo> searchSymbols(ViewMode unfixType, String searchText, List<? extends InstrumentType> instrumentTypes, List<String> exchanges, String assetName) {
        String lowerText = searchText.toLowerCase();
        UnfixKey key = new UnfixKey(unfixType, lowerText, instrumentTypes, exchanges, assetName);
        List<SymbolContract> contracts = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getOrderBooksById().get(key);
        List<SymbolInfo> symbols;
        if (contracts == null) {
            symbols = null;
        } else {
            Collection<SymbolInfo> found = new ArrayList<>();
            for (SymbolContract contract : contracts) {
                SymbolInfo symbol = (SymbolInfo) ServerApi.INSTANCE.getRepositoryManager().getSettings().getPositionsByOrder().get(contract);
                if (symbol != null) {
                    found.add(symbol);
                }
            }

            symbols = (List<SymbolInfo>) found;
        }

        return symbols == null ? CollectionsKt.emptyList() : symbols;
    }

    /**
     * Builds the symbols of one instrument for each of its routes. When rowExists is false, it
     * also registers them in the cache lookups.
     */
    public final List<SymbolInfo> loadSymbols(Instrument instrument, boolean isRoot, boolean rowExists, boolean addFakeOption) {
        SessionCache cache = this.repositoryManager.getDataCache();
        ArrayList<SymbolInfo> symbols = new ArrayList<>();
        int baseInstrumentId = instrument.getBaseInstrumentId();
        // the base instrument is not cached yet, so ask the server for it
        if (baseInstrumentId > 0 && cache.getInstrumentMap().get(baseInstrumentId) == null && !addFakeOption) {
            ServerApi.INSTANCE.getHeartbeatManager().sendIfEnabledWithId(null, baseInstrumentId);
        }

        instrument.setLevels((RuleSettings) cache.getQuotesFor().get(instrument.getPrimaryCalc()));
        instrument.setCachedKey((RuleSettings) cache.getQuotesFor().get(instrument.getSecondaryCalc()));
        Set<OrderParams> routes = this.collectRoutes(instrument);
        boolean multipleRoutes;
        if (routes.size() > 1) {
            multipleRoutes = true;
        } else {
            multipleRoutes = false;
        }

        if (this.repositoryManager.getSettings().getPrimaryAccount() != null) {
            Position account = this.repositoryManager.getSettings().getPrimaryAccount();
            boolean signalsOnly;
            TradingRules rules;
            if (account != null && (rules = account.getDetails()) != null && rules.isMarketSignalsOnly(instrument.getSymbolCode())) {
                signalsOnly = true;
            } else {
                signalsOnly = false;
            }

            // For signals-only instruments, the cache id and instrument types are recorded, with
            // OPTIONS added when option series exist.
            if (signalsOnly) {
                String cacheId = instrument.getCache();
                if (cacheId != null) {
                    cache.getSelectedIds().add(cacheId);
                }

                cache.getSessionList().add(instrument.getInstrumentType());
                if (!instrument.getOptionSeries().isEmpty()) {
                    cache.getSessionList().add(InstrumentType.OPTIONS);
                }
            }
        }

        boolean isFirstRoute = true;
        for (OrderParams route : routes) {
            InstrumentType type = instrument.getInstrumentType();
            switch (type) {
                case FUTURES:
                case FUTURES_CFD:
                case OPTIONS:
                    // Argument positions shift here: isFirstRoute becomes the builders' isRoot,
                    // multipleRoutes their rowExists, isRoot their addFakeOption, and rowExists
                    // their hasExtraColumn.
                    symbols.addAll(this.buildExpiryGroupSymbols(instrument, route, isFirstRoute, multipleRoutes, isRoot, rowExists));
                    break;
                default:
                    symbols.add(this.buildInstrumentSymbol(instrument, route, isFirstRoute, multipleRoutes, isRoot, rowExists));
                    break;
            }

            isFirstRoute = false;
        }

        // putIfAbsent keeps the first symbol registered under an id, description or name. A later
        // symbol with the same name does not replace it.
        if (!rowExists) {
            for (SymbolInfo symbol : symbols) {
                cache.getSymbolMap().putIfAbsent(symbol.getSymbolId(), symbol);
                cache.getPositionsByName().putIfAbsent(symbol.getDescription(), symbol);
                cache.getPositionsByName().putIfAbsent(symbol.getSymbolName(), symbol);
                Map<Long, Set<SymbolInfo>> positionSets = cache.getPositionSetsById();
                Long groupKey = symbol.getSymbolId().getLongValue();
                Set<SymbolInfo> set = cache.getPositionSetsById().get(symbol.getSymbolId().getLongValue());
                if (set == null) {
                    set = new LinkedHashSet<>();
                }

                set.add(symbol);
                positionSets.put(groupKey, set);
            }
        }

        return symbols;
    }

    /**
     * Returns the instrument's routes known to the cache, without duplicates. Route ids not found
     * in the cache are ignored.
     */
    public final Set<OrderParams> collectRoutes(Instrument instrument) {
        Collection<OrderParams> found = new ArrayList<>();
        for (Integer routeId : instrument.getRouteIds()) {
            OrderParams route = (OrderParams) ServerApi.INSTANCE.getRepositoryManager().getDataCache().getInstrumentsById().get(routeId.intValue());
            if (route != null) {
                found.add(route);
            }
        }

        Set<OrderParams> routes = CollectionsKt.toMutableSet(found);
        // drop single-leg routes that other routes in the set are linked to
        routes.removeAll(SequencesKt.toSet(SequencesKt.filter(SequencesKt.mapNotNull(SequencesKt.filter(CollectionsKt.asSequence(routes), ContinuousFilter.instance), RouteLookup.instance), SingleRouteFilter.instance)));
        return routes;
    }

    /**
     * Replaces any earlier message held for the same tradable id.
     */
    public final void putTradableMessage(CachedValues message) {
        Map<Long, CachedValues> messages = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getQuotesByAccount();
        Long tradableId = message.getTradableId();
        messages.put(tradableId, message);
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean getReady() {
        return this.ready;
    }

    /**
     * The calendar time zone is set before reloading, then every cached instrument is reloaded.
     */
    public final void refreshSymbols() {
        this.calendar.setTimeZone(ServerApi.INSTANCE.getCacheManager().getTimeZone());
        for (Map.Entry<Integer, Instrument> entry : this.repositoryManager.getDataCache().getInstrumentMap().entrySet()) {
            this.loadSymbols(entry.getValue(), false, false, false);
        }

        // Source ids are refreshed from the opening snapshot only once the cache is loaded and
        // quotes have started. Symbols without a calendar or snapshot keep their current id.
        if (ServerApi.INSTANCE.getCacheManager().isReady() && ServerApi.INSTANCE.getRepositoryManager().getDerivedSettings().isSendQuotesAndHistory()) {
            Collection<SymbolInfo> symbols = ServerApi.INSTANCE.getRepositoryManager().getDataCache().getSymbolMap().values();
            for (SymbolInfo symbol : symbols) {
                TradingCalendar tradingCalendar = (TradingCalendar) ServerApi.INSTANCE.getRepositoryManager().getDataCache().getQuotes().get(symbol.getInstrument().getSymbolGroupId());
                if (tradingCalendar == null) {
                    continue;
                }

                MarketSnapshot snapshot = tradingCalendar.getOpeningDate();
                if (snapshot == null) {
                    continue;
                }

                symbol.setSourceId((long) snapshot.getIndex());
            }
        }
    }
}
