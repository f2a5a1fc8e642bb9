package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.ExecutionInfo;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages.RouteFields;
import com.lorrerel.profinanceapi.messages.TickLimits;
import com.lorrerel.profinanceapi.messages.TradableInstrument;
import com.lorrerel.profinanceapi.messages.Translation;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.ItemMessage;
import com.lorrerel.profinanceapi.messages2.OrderBookMessage;
import com.lorrerel.profinanceapi.messages2.PositionSnapshot;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.profinanceapi.model.MessageHolder;
import com.lorrerel.profinanceapi.model.ResponseHolder;
import com.lorrerel.profinanceapi.model.TypedItem;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.LabeledKey;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolDetails;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.UnfixKey;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.PriceKey;
import com.lorrerel.profinanceapi.symbol.SymbolContract;
import com.lorrerel.profinanceapi.symbol.SymbolContractKt;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.BondDayCount;
import com.lorrerel.profinanceapi.types.DayCountConvention;
import com.lorrerel.profinanceapi.types.ExerciseStyle;
import com.lorrerel.profinanceapi.types.FeeBasis;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.PriceSource;
import com.lorrerel.profinanceapi.types.ReportPage;
import com.lorrerel.profinanceapi.types.SettlementType;
import com.lorrerel.profinanceapi.types.ViewMode;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.ssl.ChartPeriod;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the instrument caches of the session in step with incoming instrument, option-quote,
 * custom-list and symbol-search messages, and remembers which search filter each outgoing request
 * id belongs to.
 */
public final class InstrumentUpdater {
    private final SessionCache setupDataCache;
    /**
     * Request id to search filter, filled by registerInstrumentFilter and read by
     * onSymbolSubscription; entries are never removed in this class.
     */
    private final Map<Integer, UnfixKey> requestsById;

    public InstrumentUpdater(SessionCache setupDataCache) {
        Intrinsics.checkNotNullParameter(setupDataCache, "setupDataCache");
        this.setupDataCache = setupDataCache;
        requestsById = new LinkedHashMap<>();
    }

    /**
     * Default-argument bridge: bits 2, 4 and 8 of the mask null out keyId, key and onComplete;
     * ownerId has no default and is always passed through.
     */
    public static /* synthetic */ void requestInstruments$default(InstrumentUpdater instrumentUpdater, long j, Integer num, Integer num2, Function1 function1, int i, Object obj) {
        if ((i & 2) != 0) {
            num = null;
        }
        if ((i & 4) != 0) {
            num2 = null;
        }
        if ((i & 8) != 0) {
            function1 = null;
        }
        instrumentUpdater.requestInstruments(j, num, num2, function1);
    }

    /**
     * Default-argument bridge: bit 1 of the mask nulls out eventInfoId; type is always passed
     * through.
     */
    public static /* synthetic */ void forwardRequest$default(InstrumentUpdater instrumentUpdater, Integer num, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            num = null;
        }
        instrumentUpdater.forwardRequest(num, i);
    }

    /**
     * Symbols are resolved before the holder is posted, so the notification goes out only after
     * resolution has run.
     */
    private final void publishInstrument(Instrument instrument) {
        ApiManager.INSTANCE.getSessionManager().getSymbolResolver().resolveSymbols(instrument, true, false, false);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new InstrumentHolder(instrument));
    }

    /**
     * Partial update under the instrument's own lock: a null field in the message keeps the
     * current value, so a message carrying only a few fields changes only those.
     */
    private final void applyInstrumentMessage(Instrument instrument, InstrumentInfo instrumentInfo) {
        synchronized (instrument) {
            // Taken from the message even on updates, so the id always follows the latest message.
            instrument.setInstrumentId(instrumentInfo.getInstrumentId());
            List<Integer> mdList = instrumentInfo.getLevels();
            if (mdList != null) {
                instrument.setLevels(mdList);
                // Category ids only grow here; ids from earlier level or dealing-rule lists stay
                // in the set after the lists are replaced.
                instrument.getCategoryIds().addAll(mdList);
            }
            List<Integer> meList = instrumentInfo.getDealingRules();
            if (meList != null) {
                instrument.setDealingRules(meList);
                instrument.getCategoryIds().addAll(meList);
            }
            Boolean enabled = instrumentInfo.getEnabled();
            instrument.setEnabled(enabled == null ? instrument.isEnabled() : enabled.booleanValue());
            String sectorCode = instrumentInfo.getSectorCode();
            instrument.setSectorCode(sectorCode == null ? instrument.getSectorCode() : sectorCode);
            ExerciseStyle exerciseStyle = instrumentInfo.getExerciseStyle();
            instrument.setExerciseStyle(exerciseStyle == null ? instrument.getExerciseStyle() : exerciseStyle);
            Double lotStepValue = instrumentInfo.getLotStepValue();
            instrument.setLotStepValue(lotStepValue == null ? instrument.getLotStepValue() : lotStepValue.doubleValue());
            Double marginRate = instrumentInfo.getMarginRate();
            instrument.setMarginRate(marginRate == null ? instrument.getMarginRate() : marginRate.doubleValue());
            Byte categoryType = instrumentInfo.getCategoryType();
            instrument.setCategoryType(categoryType == null ? instrument.getCategoryType() : categoryType.byteValue());
            Byte subType = instrumentInfo.getSubType();
            instrument.setSubType(subType == null ? instrument.getSubType() : subType.byteValue());
            Integer sectorId = instrumentInfo.getSectorId();
            instrument.setSectorId(sectorId == null ? instrument.getSectorId() : sectorId.intValue());
            Byte marketType = instrumentInfo.getMarketType();
            instrument.setMarketType(marketType == null ? instrument.getMarketType() : marketType.byteValue());
            String description = instrumentInfo.getDescription();
            instrument.setDescription(description == null ? instrument.getDescription() : description);
            Double minTradeSize = instrumentInfo.getMinTradeSize();
            instrument.setMinTradeSize(minTradeSize == null ? instrument.getMinTradeSize() : minTradeSize.doubleValue());
            Double maxTradeSize = instrumentInfo.getMaxTradeSize();
            instrument.setMaxTradeSize(maxTradeSize == null ? instrument.getMaxTradeSize() : maxTradeSize.doubleValue());
            Integer priceDecimals = instrumentInfo.getPriceDecimals();
            instrument.setPriceDecimals(priceDecimals == null ? instrument.getPriceDecimals() : priceDecimals.intValue());
            String extra3 = instrumentInfo.getExtra3();
            instrument.setExtra3(extra3 == null ? instrument.getExtra3() : extra3);
            String extra2 = instrumentInfo.getExtra2();
            instrument.setExtra2(extra2 == null ? instrument.getExtra2() : extra2);
            String extra1 = instrumentInfo.getExtra1();
            instrument.setExtra1(extra1 == null ? instrument.getExtra1() : extra1);
            Float ratio = instrumentInfo.getRatio();
            instrument.setRatio(ratio == null ? instrument.getRatio() : ratio.floatValue());
            Double spread = instrumentInfo.getSpread();
            instrument.setSpread(spread == null ? instrument.getSpread() : spread.doubleValue());
            Byte statusCode = instrumentInfo.getStatusCode();
            instrument.setStatusCode(statusCode == null ? instrument.getStatusCode() : statusCode.byteValue());
            Integer startTime = instrumentInfo.getStartTime();
            instrument.setStartTime(startTime == null ? instrument.getStartTime() : startTime.longValue());
            Double minOrderQty = instrumentInfo.getMinOrderQty();
            instrument.setMinOrderQty(minOrderQty == null ? instrument.getMinOrderQty() : minOrderQty.doubleValue());
            Double maxOrderQty = instrumentInfo.getMaxOrderQty();
            instrument.setMaxOrderQty(maxOrderQty == null ? instrument.getMaxOrderQty() : maxOrderQty.doubleValue());
            Boolean collateral = instrumentInfo.getCollateral();
            instrument.setCollateral(collateral == null ? instrument.isCollateral() : collateral);
            Boolean marginable = instrumentInfo.getMarginable();
            instrument.setMarginable(marginable == null ? instrument.isMarginable() : marginable);
            Byte priceLimitType = instrumentInfo.getPriceLimitType();
            // The old type goes through its index and back, so an absent value still ends in
            // fromIndex with the current index.
            instrument.setPriceLimitType(PriceLimitType.Companion.fromIndex(priceLimitType == null ? instrument.getPriceLimitType().getIndex() : priceLimitType.byteValue()));
            String name = instrumentInfo.getName();
            instrument.setName(name == null ? instrument.getName() : name);
            Double floorPrice = instrumentInfo.getFloorPrice();
            instrument.setFloorPrice(floorPrice == null ? instrument.getFloorPrice() : floorPrice.doubleValue());
            Double ceilingPrice = instrumentInfo.getCeilingPrice();
            instrument.setCeilingPrice(ceilingPrice == null ? instrument.getCeilingPrice() : ceilingPrice.doubleValue());
            String code = instrumentInfo.getCode();
            instrument.setCode(code == null ? instrument.getCode() : code);
            Integer lotDecimals = instrumentInfo.getLotDecimals();
            instrument.setLotDecimals(lotDecimals == null ? instrument.getLotDecimals() : lotDecimals.intValue());
            Byte tradingMode = instrumentInfo.getTradingMode();
            instrument.setTradingMode(tradingMode == null ? instrument.getTradingMode() : tradingMode.byteValue());
            Byte quotingMode = instrumentInfo.getQuotingMode();
            instrument.setQuotingMode(quotingMode == null ? instrument.getQuotingMode() : quotingMode.byteValue());
            Date openDate = instrumentInfo.getOpenDate();
            instrument.setOpenDate(openDate == null ? instrument.getOpenDate() : openDate);
            Double minStep = instrumentInfo.getMinStep();
            instrument.setMinStep(minStep == null ? instrument.getMinStep() : minStep.doubleValue());
            Date closeDate = instrumentInfo.getCloseDate();
            instrument.setCloseDate(closeDate == null ? instrument.getCloseDate() : closeDate);
            // fromKey may return null for an absent or unknown key; either way the current
            // settlement type is kept.
            SettlementType settlementType = SettlementType.Companion.fromKey(instrumentInfo.getSettlementType());
            instrument.setSettlementType(settlementType == null ? instrument.getSettlementType() : settlementType);
            Integer priceSteps = instrumentInfo.getPriceSteps();
            instrument.setPriceSteps(priceSteps == null ? instrument.getPriceSteps() : priceSteps.intValue());
            String extra4 = instrumentInfo.getExtra4();
            instrument.setExtra4(extra4 == null ? instrument.getExtra4() : extra4);
            Long lastUpdate = instrumentInfo.getLastUpdate();
            instrument.setLastUpdate(lastUpdate == null ? instrument.getLastUpdate() : lastUpdate.longValue());
            Double maxDealSize = instrumentInfo.getMaxDealSize();
            instrument.setMaxDealSize(maxDealSize == null ? instrument.getMaxDealSize() : maxDealSize.doubleValue());
            String unit = instrumentInfo.getUnit();
            instrument.setUnit(unit == null ? instrument.getUnit() : unit);
            Byte decimalsCount = instrumentInfo.getDecimalsCount();
            instrument.setDecimalsCount(decimalsCount == null ? instrument.getDecimalsCount() : decimalsCount.byteValue());
            Byte typeKey = instrumentInfo.getInstrumentType();
            // The byte key is widened to an Integer before lookup; an unknown key yields null and
            // keeps the current type.
            InstrumentType instrumentType = InstrumentType.Companion.fromKey(typeKey == null ? null : Integer.valueOf(typeKey.byteValue()));
            instrument.setInstrumentType(instrumentType == null ? instrument.getInstrumentType() : instrumentType);
            ChartPeriod chartPeriod = instrumentInfo.getChartPeriod();
            instrument.setChartPeriod(chartPeriod == null ? instrument.getChartPeriod() : chartPeriod);
            Float volatility = instrumentInfo.getVolatility();
            instrument.setVolatility(volatility == null ? instrument.getVolatility() : volatility.floatValue());
            Integer currencyId = instrumentInfo.getCurrencyId();
            instrument.setCurrencyId(currencyId == null ? instrument.getCurrencyId() : currencyId.intValue());
            String currency = instrumentInfo.getCurrency();
            instrument.setCurrency(currency == null ? instrument.getCurrency() : currency);
            Byte flags = instrumentInfo.getFlags();
            instrument.setFlags(flags == null ? instrument.getFlags() : flags.byteValue());
            Double baseRate = instrumentInfo.getBaseRate();
            instrument.setBaseRate(baseRate == null ? instrument.getBaseRate() : baseRate);
            Integer orderRules = instrumentInfo.getOrderRules();
            instrument.setOrderRules(orderRules == null ? instrument.getOrderRules() : orderRules);
            Double maxLeverage = instrumentInfo.getMaxLeverage();
            instrument.setMaxLeverage(maxLeverage == null ? instrument.getMaxLeverage() : maxLeverage);
            Long groupId = instrumentInfo.getGroupId();
            instrument.setGroupId(groupId == null ? instrument.getGroupId() : groupId.longValue());
            String tradeRoute = instrumentInfo.getTradeRoute();
            instrument.setTradeRoute(tradeRoute == null ? instrument.getTradeRoute() : tradeRoute);
            String routeLabel = instrumentInfo.getRouteLabel();
            instrument.setRouteLabel(routeLabel == null ? instrument.getRouteLabel() : routeLabel);
            Integer routeId = instrumentInfo.getRouteId();
            instrument.setRouteId(routeId == null ? instrument.getRouteId() : routeId);
            Integer routeIdAlt = instrumentInfo.getRouteIdAlt();
            instrument.setRouteIdAlt(routeIdAlt == null ? instrument.getRouteId() : routeIdAlt);
            Double overrideRate = instrumentInfo.getOverrideRate();
            instrument.setOverrideRate(overrideRate == null ? instrument.getOverrideRate() : overrideRate);
            String marketCode = instrumentInfo.getMarketCode();
            instrument.setMarketCode(marketCode == null ? instrument.getMarketCode() : marketCode);
            List<PriceValue> priceValues = instrumentInfo.getPriceValues();
            instrument.setPriceValues(priceValues == null ? instrument.getPriceValues() : priceValues);
            FeeBasis feeBasis = instrumentInfo.getFeeBasis();
            instrument.setFeeBasis(feeBasis == null ? instrument.getFeeBasis() : feeBasis);
            List<TickLimits> priceLimits = instrumentInfo.getPriceLimits();
            instrument.setPriceLimits(priceLimits == null ? instrument.getPriceLimits() : priceLimits);
            List<InstrumentRef> bondList = instrumentInfo.getInstrumentLegs();
            List<InstrumentRef> instrumentLegs;
            if (bondList == null) {
                instrumentLegs = null;
            } else {
                // Each leg is loaded before the list is copied; the copy means later changes to
                // the message list do not reach the instrument.
                for (InstrumentRef leg : bondList) {
                    leg.load();
                }
                instrumentLegs = CollectionsKt.toList(bondList);
            }
            instrument.setInstrumentLegs(instrumentLegs == null ? instrument.getInstrumentLegs() : instrumentLegs);
            if (instrument.getInstrumentType() == InstrumentType.FORWARD) {
                Date forwardDate = instrumentInfo.getForwardDate();
                instrument.setForwardDate(forwardDate == null ? instrument.getForwardDate() : forwardDate);
            }
            List<Translation> translations = instrumentInfo.getTranslations();
            if (translations != null) {
                applyInstrumentInfos(translations, instrument);
            }
            // Contracts must be indexed before option contracts are linked below, because
            // linkOptionContract only links options whose contract is already in the quote cache.
            List<ContractInfo> contracts = instrumentInfo.getContracts();
            if (contracts != null) {
                for (ContractInfo contractInfo : contracts) {
                    indexOptionContract(contractInfo, instrument);
                }
            }
            List<OptionInstrument> optionContracts = instrumentInfo.getOptionContracts();
            if (optionContracts != null) {
                for (OptionInstrument optionInstrument : optionContracts) {
                    linkOptionContract(optionInstrument, instrument);
                }
            }
            List<KeyValueMessage> attributes = instrumentInfo.getAttributes();
            if (attributes != null) {
                // A repeated attribute key overwrites the earlier value; keys are mapped through
                // InstrumentField.fromKey.
                for (KeyValueMessage attribute : attributes) {
                    instrument.getAttributes().put(InstrumentField.Companion.fromKey(attribute.getKey()), attribute.getValue());
                }
            }
            // Must run before the parent is overwritten below, since it compares the cached parent
            // with the incoming one.
            removeStaleIndex(instrument, instrumentInfo);
            // Parent id and type are copied as they come, so a message without a parent replaces
            // the cached one with whatever the message returns.
            instrument.setParentId(instrumentInfo.getParentId());
            instrument.setParentType(instrumentInfo.getParentType());
            Boolean shortable = instrumentInfo.getShortable();
            instrument.setShortable(shortable == null ? instrument.isShortable() : shortable.booleanValue());
            Boolean displayed = instrumentInfo.getDisplayed();
            instrument.setDisplayed(displayed == null ? instrument.isDisplayed() : displayed.booleanValue());
            Boolean active = instrumentInfo.getActive();
            instrument.setActive(active == null ? instrument.isActive() : active.booleanValue());
            Byte dayCountCode = instrumentInfo.getDayCountConvention();
            DayCountConvention dayCountConvention = dayCountCode == null ? null : DayCountConvention.Companion.fromCode(dayCountCode.byteValue());
            instrument.setDayCountConvention(dayCountConvention == null ? instrument.getDayCountConvention() : dayCountConvention);
            Byte bondDayCountCode = instrumentInfo.getBondDayCount();
            BondDayCount bondDayCount = bondDayCountCode == null ? null : BondDayCount.Companion.fromCode(bondDayCountCode.byteValue());
            instrument.setBondDayCount(bondDayCount == null ? instrument.getBondDayCount() : bondDayCount);
            PriceSource priceSource = instrumentInfo.getPriceSource();
            instrument.setPriceSource(priceSource == null ? instrument.getPriceSource() : priceSource);
            Date deliveryDate = instrumentInfo.getDeliveryDate();
            instrument.setDeliveryDate(deliveryDate == null ? instrument.getDeliveryDate() : deliveryDate);
            Date expiryDate = instrumentInfo.getExpiryDate();
            instrument.setExpiryDate(expiryDate == null ? instrument.getExpiryDate() : expiryDate);
        }
    }

    /**
     * Registers the contract name as another lookup name for the instrument and stores the
     * contract under its id.
     */
    private final void indexOptionContract(ContractInfo contractInfo, Instrument instrument) {
        this.setupDataCache.getOrderBooksByName().put(contractInfo.getName(), instrument);
        instrument.getQuoteCache().put(contractInfo.getContractId(), contractInfo);
    }

    /**
     * Skipped when the contract id is unknown or the option name is empty, so an empty name is
     * never added as a lookup key.
     */
    private final void linkOptionContract(OptionInstrument optionInstrument, Instrument instrument) {
        String symbol = optionInstrument.getName();
        if (instrument.getQuoteCache().get(optionInstrument.getContractId()) != null && symbol.length() > 0) {
            // Strike and option type together form the key; a second option with the same pair
            // replaces the first.
            PriceKey priceKey = new PriceKey(optionInstrument.getStrike(), optionInstrument.getOptionType());
            ContractInfo contract = instrument.getQuoteCache().get(optionInstrument.getContractId());
            if (contract != null) {
                ConcurrentHashMap<PriceKey, OptionInstrument> listeners = contract.getListeners();
                if (listeners != null) {
                    listeners.put(priceKey, optionInstrument);
                }
            }
            this.setupDataCache.getOrderBooksByName().put(symbol, instrument);
        }
    }

    /**
     * Replaces the whole name/description map; translations sharing a key keep only the last one.
     */
    private final void applyInstrumentInfos(List<Translation> list, Instrument instrument) {
        Map<String, LabeledKey> languagesNameDescription = new LinkedHashMap<>();
        for (Translation translation : list) {
            LabeledKey label = new LabeledKey(translation.getLanguage(), translation.getName(), translation.getDescription());
            languagesNameDescription.put(label.getKey(), label);
        }
        instrument.setCurrencyNames(languagesNameDescription);
    }

    // Drops the cached related keys of the old parent when the parent changes.
    private final void removeStaleIndex(Instrument instrument, InstrumentInfo instrumentInfo) {
        if (!Intrinsics.areEqual(instrument.getParentId(), instrumentInfo.getParentId()) || !Intrinsics.areEqual(instrument.getParentType(), instrumentInfo.getParentType())) {
            SymbolID parentIdentifier = SymbolID.Companion.create(instrument.getParentId(), instrument.getParentType());
            if (parentIdentifier != null) {
                ApiManager.INSTANCE.getSessionManager().getCache().getRelatedKeys().remove(parentIdentifier);
            }
        }
    }

    /**
     * Unlike applyInstrumentMessage, currency, currency id and base instrument id are set even
     * when the group carries null, and the last update, max deal size and margin rate are reset to
     * fixed values on every merge.
     */
    public final Instrument mergeInstrumentInfo(Instrument instrument, TradableInstrument instrumentInfoGroup, List<OptionInstrument> optionContractGroups) {
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        Intrinsics.checkNotNullParameter(instrumentInfoGroup, "instrumentInfoGroup");
        Intrinsics.checkNotNullParameter(optionContractGroups, "optionContractGroups");
        instrument.setEntryMap(instrumentInfoGroup.getEntryMap());
        instrument.setTradableId(instrumentInfoGroup.getTradableId());
        instrument.setInstrumentId(instrumentInfoGroup.getInstrumentId());
        InstrumentType kind = instrumentInfoGroup.getKind();
        instrument.setInstrumentType(kind == null ? instrument.getInstrumentType() : kind);
        String symbol = instrumentInfoGroup.getSymbol();
        instrument.setName(symbol == null ? instrument.getName() : symbol);
        String exchange = instrumentInfoGroup.getExchange();
        instrument.setCode(exchange == null ? instrument.getCode() : exchange);
        instrument.setCurrencyId(instrumentInfoGroup.getCurrencyId());
        instrument.setCurrency(instrumentInfoGroup.getCurrency());
        Integer precision = instrumentInfoGroup.getPrecision();
        instrument.setLotDecimals(precision == null ? instrument.getLotDecimals() : precision.intValue());
        String category = instrumentInfoGroup.getCategory();
        instrument.setExtra4Resolved(category == null ? instrument.getExtra4Resolved() : category);
        String group = instrumentInfoGroup.getGroup();
        instrument.setExtra1Resolved(group == null ? instrument.getExtra1Resolved() : group);
        String subgroup = instrumentInfoGroup.getSubgroup();
        instrument.setExtra2Resolved(subgroup == null ? instrument.getExtra2Resolved() : subgroup);
        Integer status = instrumentInfoGroup.getStatus();
        instrument.setExtra3Resolved(status == null ? instrument.getExtra3Resolved() : status);
        instrument.setBaseInstrumentId(instrumentInfoGroup.getBaseInstrumentId());
        instrument.setUnit(instrumentInfoGroup.getName());
        instrument.setLastUpdate(1L);
        instrument.setMaxDealSize(1.0);
        instrument.setMarginRate(1.0);
        for (ContractInfo contract : instrumentInfoGroup.getLegs()) {
            // putIfAbsent keeps contract objects already cached, so listeners attached to them
            // earlier survive a repeated merge.
            instrument.getQuoteCache().putIfAbsent(contract.getContractId(), contract);
        }
        for (OptionInstrument contract2 : optionContractGroups) {
            ContractInfo contractInfo = instrument.getQuoteCache().get(contract2.getContractId());
            // Options whose contract id is not in the quote cache are dropped; existing listeners
            // for the same strike and type are not replaced.
            if (contractInfo != null) {
                PriceKey priceKey = new PriceKey(contract2.getStrike(), contract2.getOptionType());
                contractInfo.getListeners().putIfAbsent(priceKey, contract2);
            }
        }
        for (RouteFields routeFields : instrumentInfoGroup.getEntries()) {
            instrument.getCategoryIds().add(routeFields.getRouteId());
        }
        return instrument;
    }

    /**
     * Returns a new list on every call; empty when no custom list of that type is cached.
     */
    public final List<SymbolDetails> getCustomInstrumentsByType(ReportPage type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Collection<SymbolDetails> collection = this.setupDataCache.getCustomInstrumentList().values();
        Intrinsics.checkNotNullExpressionValue(collection, "setupDataCache.customInstrumentList.values");
        List<SymbolDetails> destination = new ArrayList<>();
        for (SymbolDetails details : collection) {
            if (details.getType() == type) {
                destination.add(details);
            }
        }
        return destination;
    }

    public final void requestInstruments(long ownerId, Integer keyId, Integer key, Function1<? super Countable, Unit> onComplete) {
        ApiManager.INSTANCE.getHeartbeatManager().requestInstruments(ownerId, keyId, key, onComplete);
    }

    public final void onInstrumentMessage(ConnectionSession dataHandler, InstrumentInfo message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        // Decided before the instrument is created or stored, so the first-time notifications
        // below fire only once per instrument id.
        boolean first = !this.setupDataCache.getOrderBooksById().containsKey(message.getInstrumentId());
        Instrument instrument = this.setupDataCache.getOrderBooksById().get(message.getInstrumentId());
        if (instrument == null) {
            instrument = new Instrument();
        }
        applyInstrumentMessage(instrument, message);
        // Cached by key and by unit name even when the session is not reconnectable; only the
        // notifications below depend on that.
        this.setupDataCache.getOrderBooksById().put(instrument.getInstrumentKey(), instrument);
        this.setupDataCache.getOrderBooksByName().put(instrument.getUnit(), instrument);
        if (dataHandler.isReconnectable()) {
            publishInstrument(instrument);
            if (first) {
                ApiManager.INSTANCE.getNotificationManager().onEvent(new InstrumentEntry(message.getRequestId(), instrument));
                ApiManager.INSTANCE.getSessionManager().getSnapshotUpdater().refresh();
                ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().refreshAll();
                ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().refreshRoutes();
            }
        }
    }

    /**
     * Merges option quotes and session data into a known instrument; the message is posted even
     * when no instrument matches.
     */
    public final void onOptionQuoteMessage(PositionSnapshot message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getCache();
        Instrument instrument = cache.getOrderBooksById().get(message.getInstrumentId());
        if (instrument == null) {
            // Falls back to instruments created from symbol search results, which are stored in
            // ordersById.
            instrument = cache.getOrdersById().get(message.getInstrumentId());
        }
        if (instrument != null) {
            ContractInfo contract = instrument.getQuoteCache().get(message.getContractId());
            if (contract != null) {
                contract.getExchangeSessions().addAll(message.getOrders());
                ConcurrentHashMap<PriceKey, OptionInstrument> listeners = contract.getListeners();
                Iterable<OptionInstrument> quotes = message.getQuotes();
                // Same sizing as Kotlin's associate: a plain Iterable counts as 10, and the
                // capacity is never below 16; 30 quotes give 30 / 0.75 + 1 = 41, 5 quotes give 7,
                // raised to 16.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(quotes, 10)), 16);
                Map<PriceKey, OptionInstrument> quotesByKey = new LinkedHashMap<>(capacity);
                for (OptionInstrument quote : quotes) {
                    quotesByKey.put(new PriceKey(quote.getStrike(), quote.getOptionType()), quote);
                }
                // putAll overwrites listeners with the same strike and type, so the latest quote
                // wins here, unlike the putIfAbsent in mergeInstrumentInfo.
                listeners.putAll(quotesByKey);
            }
            for (SymbolInfo symbol : ApiManager.INSTANCE.getSessionManager().getSymbolResolver().resolveSymbols(instrument, true, true, true)) {
                // putIfAbsent leaves symbols that are already cached under the same contract
                // untouched.
                ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByOrder().putIfAbsent(SymbolContractKt.toSymbolContract(symbol.getSymbolId(), symbol.getLastTradeEpoch()), symbol);
            }
        }
        ApiManager.INSTANCE.getNotificationManager().onEvent(new MessageHolder(message));
    }

    public final void onCustomInstrumentMessage(ItemMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // An existing entry is updated in place, so holders of that object see the new values.
        SymbolDetails symbolDetails = ApiManager.INSTANCE.getSessionManager().getCache().getCustomInstrumentList().get(message.getId());
        if (symbolDetails == null) {
            symbolDetails = new SymbolDetails();
        }
        symbolDetails.setId(message.getId());
        symbolDetails.setType(ReportPage.Companion.fromKey(message.getListType()));
        symbolDetails.setName(message.getName());
        symbolDetails.setDescription(message.getDescription());
        symbolDetails.setPayload(message.getPayload());
        Iterable<ExecutionInfo> documents = message.getDocuments();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(documents, 10)), 16);
        Map labels = new LinkedHashMap(capacity);
        for (ExecutionInfo document : documents) {
            Pair pair = TuplesKt.to(document.getExecutionScheme(), document.getName());
            // Labels are keyed by execution scheme; a repeated scheme keeps the last name.
            labels.put(pair.getFirst(), pair.getSecond());
        }
        symbolDetails.setLabels(labels);
        Iterable<Translation> children = message.getChildren();
        int capacity2 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(children, 10)), 16);
        Map<String, LabeledKey> localized = new LinkedHashMap<>(capacity2);
        for (Translation translation : children) {
            // Keyed by language; a repeated language keeps the last translation.
            localized.put(translation.getLanguage(), new LabeledKey(translation.getLanguage(), translation.getName(), translation.getDescription()));
        }
        symbolDetails.setLocalized(localized);
        symbolDetails.setIds(message.getDocumentIds());
        ApiManager.INSTANCE.getSessionManager().getCache().getCustomInstrumentList().put(message.getId(), symbolDetails);
        // A request may be answered by several messages; only the last one triggers the
        // notification for the whole list type.
        if (message.isResponseEnd()) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedItem(message.getRequestId(), symbolDetails.getType()));
        }
    }

    public final void onSymbolSubscription(OrderBookMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The count field carries the request id; answers to requests not registered through
        // registerInstrumentFilter are ignored.
        UnfixKey unfixKey = this.requestsById.get(message.getCount());
        if (unfixKey == null) {
            return;
        }
        List<SymbolContract> newContracts = ApiManager.INSTANCE.getSessionManager().getCache().getTradesByKey().get(unfixKey);
        if (newContracts == null) {
            newContracts = new ArrayList<>();
        }
        // The list is stored even if nothing gets added, which marks the filter as answered so
        // registerInstrumentFilter will not send it again.
        ApiManager.INSTANCE.getSessionManager().getCache().getTradesByKey().put(unfixKey, newContracts);
        for (TradableInstrument orderBook : message.getOrders()) {
            // Instruments already cached from full instrument messages are not rebuilt from the
            // shorter search data.
            if (this.setupDataCache.getOrderBooksById().containsKey(orderBook.getInstrumentId())) {
                continue;
            }
            // Contract ids whose symbols are reported back for this request.
            Set<Object> blockedLegs = new LinkedHashSet<>();
            List<Object> legIds = new ArrayList<>();
            for (ContractInfo contractInfo : orderBook.getLegs()) {
                legIds.add(contractInfo.getContractId());
            }
            blockedLegs.addAll(legIds);
            List<OptionInstrument> entries = message.getEntries();
            // Option ids from the message entries join the leg ids; the same set applies to every
            // order book in the message.
            List<Object> optionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (OptionInstrument option : entries) {
                optionIds.add(option.getOptionContractId());
            }
            blockedLegs.addAll(optionIds);
            Instrument instrument = ApiManager.INSTANCE.getSessionManager().getCache().getOrdersById().get(orderBook.getInstrumentId());
            if (instrument == null) {
                instrument = new Instrument();
            }
            mergeInstrumentInfo(instrument, orderBook, message.getEntries());
            ApiManager.INSTANCE.getSessionManager().getCache().getOrdersById().putIfAbsent(instrument.getInstrumentKey(), instrument);
            // Each resolved symbol is cached once; it joins the result list when its last trade
            // epoch is -1 or appears among the collected ids.
            for (SymbolInfo symbol : ApiManager.INSTANCE.getSessionManager().getSymbolResolver().resolveSymbols(instrument, false, true, true)) {
                SymbolContract symbolContract = SymbolContractKt.toSymbolContract(symbol.getSymbolId(), symbol.getLastTradeEpoch());
                ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByOrder().putIfAbsent(symbolContract, symbol);
                boolean isBlocked = blockedLegs.contains(symbol.getLastTradeEpoch());
                if (symbol.getLastTradeEpoch() == -1L | isBlocked) {
                    newContracts.add(symbolContract);
                }
            }
        }
        // Posted for every registered request, including those that produced no new instruments.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new ResponseHolder(message));
    }

    public final void forwardRequest(Integer eventInfoId, int type) {
        ApiManager.INSTANCE.getHeartbeatManager().forwardRequest(eventInfoId, type);
    }

    // Sends the filter request only when it is new, symbols are ready and the account is not limited to default instruments.
    public final boolean registerInstrumentFilter(String searchTerm, List<? extends InstrumentType> instrumentTypeList, List<String> exchangeList, ViewMode unfixType, Integer requestId, String assetNameFilter) {
        Intrinsics.checkNotNullParameter(instrumentTypeList, "instrumentTypeList");
        Intrinsics.checkNotNullParameter(exchangeList, "exchangeList");
        Intrinsics.checkNotNullParameter(unfixType, "unfixType");
        // A null search term and an empty one build the same key, and the term is lower-cased, so
        // "ABC" and "abc" count as one filter.
        String lowerCase = searchTerm == null ? "" : searchTerm.toLowerCase();
        String assetName = assetNameFilter == null ? "" : assetNameFilter;
        UnfixKey unfixKey = new UnfixKey(unfixType, lowerCase, instrumentTypeList, exchangeList, assetName);
        if (!ApiManager.INSTANCE.getSessionManager().getCache().getTradesByKey().containsKey(unfixKey)
                && ApiManager.INSTANCE.getSessionManager().getSymbolResolver().isReady()) {
            Position position = ApiManager.INSTANCE.getSessionManager().getAccounts().getPrimaryPosition();
            RuleSettings details;
            boolean allowed = position != null && (details = position.getDetails()) != null && !details.isUseOnlyDefaultInstruments();
            if (allowed) {
                // Without an explicit request id the key's hash code is the map key, so two
                // filters with equal hashes replace each other here.
                this.requestsById.put(requestId == null ? unfixKey.hashCode() : requestId.intValue(), unfixKey);
                ApiManager.INSTANCE.getHeartbeatManager().registerFilter(searchTerm, instrumentTypeList, exchangeList, unfixType, requestId, assetNameFilter);
                return true;
            }
        }
        return false;
    }
}
