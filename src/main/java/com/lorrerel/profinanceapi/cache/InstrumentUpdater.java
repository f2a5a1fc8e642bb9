/*
 * Keeps the session's instrument caches in step with server messages and passes instrument
 * requests on to the heartbeat manager. A full instrument message goes through
 * onInstrumentMessage. It finds or creates the Instrument by id, copies every field the message
 * carries under the instrument's lock, and indexes the instrument by id and symbol. On a
 * reconnectable session it also loads symbols and posts events. Search works in two steps:
 * registerInstrumentFilter stores the filter's UnfixKey in requestsById under a request id, and
 * onSymbolSubscription later finds that key by the response's count, merges each new order book
 * and gathers its symbol contracts under the key. Option quote and custom list messages update
 * contract listeners and the balances map, then post a notification.
 */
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class InstrumentUpdater {
    /**
     * Cache whose id and name indexes hold full instruments and whose balances map holds
     * instrument lists; several handlers reach a cache through the session manager instead.
     */
    private final SessionCache setupDataCache;
    /**
     * Filter keys of sent search requests, keyed by the caller's request id or, when none was
     * given, by the key's own hashCode; onSymbolSubscription reads it with the response's count.
     * Nothing in this class removes an entry, and a second request under the same id replaces the
     * earlier key.
     */
    private final Map<Integer, UnfixKey> requestsById;

    /**
     * The request map starts empty, so a search response that arrives before any
     * registerInstrumentFilter call finds no key and is ignored.
     */
    public InstrumentUpdater(SessionCache setupDataCache) {
        Intrinsics.checkNotNullParameter(setupDataCache, "setupDataCache");
        this.setupDataCache = setupDataCache;
        requestsById = new LinkedHashMap<>();
    }

    /**
     * Applies the omitted-argument mask before delegating: bit 2 clears keyId, bit 4 clears key
     * and bit 8 clears onComplete, while ownerId has no bit and is always passed. For example mask
     * 12 keeps keyId as given and sends key and onComplete as null. The trailing Object is not
     * read.
     */
    public static /* synthetic */ void requestInstruments$default(InstrumentUpdater instrumentUpdater, long ownerId, Integer keyId, Integer key, Function1 onComplete, int mask, Object unused) {
        if ((mask & 2) != 0) {
            keyId = null;
        }
        if ((mask & 4) != 0) {
            key = null;
        }
        if ((mask & 8) != 0) {
            onComplete = null;
        }
        instrumentUpdater.requestInstruments(ownerId, keyId, key, onComplete);
    }

    /**
     * Bit 1 of the mask replaces eventInfoId with null; type always passes through and the
     * trailing Object is not read.
     */
    public static /* synthetic */ void forwardRequest$default(InstrumentUpdater instrumentUpdater, Integer eventInfoId, int type, int mask, Object unused) {
        if ((mask & 1) != 0) {
            eventInfoId = null;
        }
        instrumentUpdater.forwardRequest(eventInfoId, type);
    }

    /**
     * Asks the symbol resolver to load the instrument's symbols with the flags true, false, false,
     * ignores the list it returns, and only then posts an InstrumentHolder event.
     * onInstrumentMessage calls this on every message for a reconnectable session, not just the
     * first.
     */
    private final void publishInstrument(Instrument instrument) {
        ApiManager.INSTANCE.getSessionManager().getSymbolResolver().loadSymbols(instrument, true, false, false);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new InstrumentHolder(instrument));
    }

    /**
     * Partial update under the instrument's own lock: a field the message does not carry keeps the
     * instrument's current value, so a message carrying only a few fields changes only those. Each
     * wire field (messages2.InstrumentInfo getter) goes to the Instrument member of the same
     * meaning; fields Instrument keeps under its own name are noted by the setter used.
     */
    private final void applyInstrumentMessage(Instrument instrument, InstrumentInfo instrumentInfo) {
        // The lock is the instrument object itself, held for the whole copy including the nested
        // calls that index contracts and options into shared maps. Code that reads several fields
        // together must lock the same object, or it can see a half-applied message.
        synchronized (instrument) {
            // The id is always taken from the message.
            instrument.setReferenceId(instrumentInfo.getInstrumentId());
            instrument.setInstrumentId(instrumentInfo.getInstrumentId());
            // When present, the route id list replaces allowedIds wholesale, so an empty list
            // clears them while a missing list leaves them. The same list is added to categoryIds
            // further down.
            List<Integer> routeIdsValue = instrumentInfo.getRouteIds();
            if (routeIdsValue != null) {
                instrument.setAllowedIds(routeIdsValue);
            }
            // Trading route ids fill disabledIds under the same replace-or-keep rule, and they
            // also feed categoryIds below.
            List<Integer> tradingRouteIdsValue = instrumentInfo.getTradingRouteIds();
            if (tradingRouteIdsValue != null) {
                instrument.setDisabledIds(tradingRouteIdsValue);
            }
            // Tick limits and price values replace the instrument's levels and tariffs as whole
            // lists; entries are never merged one by one.
            List<TickLimits> tickLimitsValue = instrumentInfo.getTickLimits();
            if (tickLimitsValue != null) {
                instrument.setLevels(tickLimitsValue);
            }
            List<PriceValue> priceValuesValue = instrumentInfo.getPriceValues();
            if (priceValuesValue != null) {
                instrument.setTariffs(priceValuesValue);
            }
            // Numeric wire values arrive as Number and are narrowed to the setter's type, here
            // with intValue, so a fractional value is truncated toward zero.
            Number instrumentTypeIdValue = instrumentInfo.getInstrumentTypeId();
            if (instrumentTypeIdValue != null) {
                instrument.setTypeId(instrumentTypeIdValue.intValue());
            }
            FeeBasis feeBasisValue = instrumentInfo.getFeeBasis();
            if (feeBasisValue != null) {
                instrument.setValueType(feeBasisValue);
            }
            ChartPeriod chartPeriodValue = instrumentInfo.getChartPeriod();
            if (chartPeriodValue != null) {
                instrument.setPeriod(chartPeriodValue);
            }
            ExerciseStyle exerciseStyleValue = instrumentInfo.getExerciseStyle();
            if (exerciseStyleValue != null) {
                instrument.setExerciseStyle(exerciseStyleValue);
            }
            PriceSource priceSourceValue = instrumentInfo.getPriceSource();
            if (priceSourceValue != null) {
                instrument.setDefaultRateType(priceSourceValue);
            }
            String shortNameValue = instrumentInfo.getShortName();
            if (shortNameValue != null) {
                instrument.setCode(shortNameValue);
            }
            String symbolValue = instrumentInfo.getSymbol();
            if (symbolValue != null) {
                instrument.setSymbolName(symbolValue);
            }
            // The instrument's name is the exchange it trades on.
            String nameValue = instrumentInfo.getName();
            if (nameValue != null) {
                instrument.setName(nameValue);
            }
            String descriptionValue = instrumentInfo.getDescription();
            if (descriptionValue != null) {
                instrument.setDescription(descriptionValue);
            }
            Integer exchangeIdValue = instrumentInfo.getExchangeId();
            if (exchangeIdValue != null) {
                instrument.setMarketId(exchangeIdValue);
            }
            Number underlierIdValue = instrumentInfo.getUnderlierId();
            if (underlierIdValue != null) {
                instrument.setParentKey(underlierIdValue.intValue());
            }
            Double lowLimitValue = instrumentInfo.getLowLimit();
            if (lowLimitValue != null) {
                instrument.setLowerBound(lowLimitValue);
            }
            Double highLimitValue = instrumentInfo.getHighLimit();
            if (highLimitValue != null) {
                instrument.setUpperBound(highLimitValue);
            }
            // byteValue keeps only the low eight bits, so a mode of 200 would be stored as -56;
            // values from -128 to 127 pass unchanged.
            Number tradingModeValue = instrumentInfo.getTradingMode();
            if (tradingModeValue != null) {
                instrument.setTradingMode(tradingModeValue.byteValue());
            }
            Number lotStepValue = instrumentInfo.getLotStep();
            if (lotStepValue != null) {
                instrument.setLotStep(lotStepValue.doubleValue());
            }
            Number lotSizeValue = instrumentInfo.getLotSize();
            if (lotSizeValue != null) {
                instrument.setSizeValue(lotSizeValue.doubleValue());
            }
            // Kept as a BigDecimal, unlike the other numeric fields, so the multiplier's digits
            // are not rounded through a double.
            BigDecimal contractMultiplierValue = instrumentInfo.getContractMultiplier();
            if (contractMultiplierValue != null) {
                instrument.setContractMultiplier(contractMultiplierValue);
            }
            Number tickCostValue = instrumentInfo.getTickCost();
            if (tickCostValue != null) {
                instrument.setTickValue(tickCostValue.doubleValue());
            }
            Number precisionValue = instrumentInfo.getPrecision();
            if (precisionValue != null) {
                instrument.setDecimalPlaces(precisionValue.intValue());
            }
            // Widened with longValue because the source id is stored as a long.
            Number dataSourceIdValue = instrumentInfo.getDataSourceId();
            if (dataSourceIdValue != null) {
                instrument.setSourceId(dataSourceIdValue.longValue());
            }
            Date firstTradeDateValue = instrumentInfo.getFirstTradeDate();
            if (firstTradeDateValue != null) {
                instrument.setStartDate(firstTradeDateValue);
            }
            Date lastTradeDateValue = instrumentInfo.getLastTradeDate();
            if (lastTradeDateValue != null) {
                instrument.setEndDate(lastTradeDateValue);
            }
            Byte typeKey = instrumentInfo.getType();
            // An unknown type key keeps the current category.
            InstrumentType instrumentType = typeKey == null ? null : InstrumentType.Companion.fromKey(Integer.valueOf(typeKey.byteValue()));
            if (instrumentType != null) {
                instrument.setCategory(instrumentType);
            }
            // Route and trading-route ids both count as the instrument's category ids; ids only
            // grow here.
            List<Integer> routeIds = instrumentInfo.getRouteIds();
            if (routeIds != null) {
                instrument.getCategoryIds().addAll(routeIds);
            }
            List<Integer> tradingRouteIds = instrumentInfo.getTradingRouteIds();
            if (tradingRouteIds != null) {
                instrument.getCategoryIds().addAll(tradingRouteIds);
            }
            Byte tradingStatusValue = instrumentInfo.getTradingStatus();
            if (tradingStatusValue != null) {
                instrument.setTradingStatus(tradingStatusValue);
            }
            Byte deliveryMethodValue = instrumentInfo.getDeliveryMethod();
            if (deliveryMethodValue != null) {
                instrument.setDeliveryMethod(deliveryMethodValue);
            }
            Byte swapCalculationTypeValue = instrumentInfo.getSwapCalculationType();
            if (swapCalculationTypeValue != null) {
                instrument.setSwapCalculationType(swapCalculationTypeValue);
            }
            Byte historyTypeValue = instrumentInfo.getHistoryType();
            if (historyTypeValue != null) {
                instrument.setHistoryType(historyTypeValue);
                // The history type is the instrument's bar type (QuoteType key: 0 bid, 1 trade,
                // 2 ask, 3 mid); the bid/ask bar codes that QuoteData and the quote screens decode
                // follow it.
                instrument.setBidType(historyTypeValue.byteValue());
                instrument.setAskType(historyTypeValue.byteValue());
            }
            Byte quotingTypeValue = instrumentInfo.getQuotingType();
            if (quotingTypeValue != null) {
                instrument.setQuotingType(quotingTypeValue);
            }
            Byte expirationTypeValue = instrumentInfo.getExpirationType();
            if (expirationTypeValue != null) {
                instrument.setExpirationType(expirationTypeValue);
            }
            Byte marginTypeValue = instrumentInfo.getMarginType();
            if (marginTypeValue != null) {
                instrument.setMarginType(marginTypeValue);
            }
            Integer currencyIdValue = instrumentInfo.getCurrencyId();
            if (currencyIdValue != null) {
                instrument.setCurrencyId(currencyIdValue);
            }
            // Unlike the fields around them, currency and extra2 are written on every message.
            // When the message lacks them, the setter receives the instrument's current value,
            // which leaves it unchanged.
            String currency = instrumentInfo.getCurrency();
            instrument.setCurrency(currency == null ? instrument.getCurrency() : currency);
            String extra2 = instrumentInfo.getExtra2();
            instrument.setExtra2(extra2 == null ? instrument.getExtra2() : extra2);
            Integer groupIdValue = instrumentInfo.getGroupId();
            if (groupIdValue != null) {
                instrument.setGroupId(groupIdValue);
            }
            Integer tradingSessionsIdValue = instrumentInfo.getTradingSessionsId();
            if (tradingSessionsIdValue != null) {
                instrument.setTradingSessionsId(tradingSessionsIdValue);
            }
            Double strikePriceValue = instrumentInfo.getStrikePrice();
            if (strikePriceValue != null) {
                instrument.setStrikePrice(strikePriceValue);
            }
            Float couponRateValue = instrumentInfo.getCouponRate();
            if (couponRateValue != null) {
                instrument.setCouponRate(couponRateValue);
            }
            Float yieldValue = instrumentInfo.getYield();
            if (yieldValue != null) {
                instrument.setYield(yieldValue);
            }
            Double minLotValue = instrumentInfo.getMinLot();
            if (minLotValue != null) {
                instrument.setMinLot(minLotValue);
            }
            Double maxLotValue = instrumentInfo.getMaxLot();
            if (maxLotValue != null) {
                instrument.setMaxLot(maxLotValue);
            }
            Boolean shortSellAllowedValue = instrumentInfo.isShortSellAllowed();
            if (shortSellAllowedValue != null) {
                instrument.setShortSellAllowed(shortSellAllowedValue);
            }
            Boolean overnightAllowedValue = instrumentInfo.isOvernightAllowed();
            if (overnightAllowedValue != null) {
                instrument.setOvernightAllowed(overnightAllowedValue);
            }
            Byte priceDisplayModeValue = instrumentInfo.getPriceDisplayMode();
            if (priceDisplayModeValue != null) {
                instrument.setPriceDisplayMode(priceDisplayModeValue);
            }
            Byte volumeDisplayModeValue = instrumentInfo.getVolumeDisplayMode();
            if (volumeDisplayModeValue != null) {
                instrument.setVolumeDisplayMode(volumeDisplayModeValue);
            }
            String isinValue = instrumentInfo.getIsin();
            if (isinValue != null) {
                instrument.setIsin(isinValue);
            }
            Double initialMarginValue = instrumentInfo.getInitialMargin();
            if (initialMarginValue != null) {
                instrument.setInitialMargin(initialMarginValue);
            }
            Double maintenanceMarginValue = instrumentInfo.getMaintenanceMargin();
            if (maintenanceMarginValue != null) {
                instrument.setMaintenanceMargin(maintenanceMarginValue);
            }
            Double tickSizeValue = instrumentInfo.getTickSize();
            if (tickSizeValue != null) {
                instrument.setTickSize(tickSizeValue);
            }
            Date issueDateValue = instrumentInfo.getIssueDate();
            if (issueDateValue != null) {
                instrument.setIssueDate(issueDateValue);
            }
            Double swapBuyValue = instrumentInfo.getSwapBuy();
            if (swapBuyValue != null) {
                instrument.setSwapBuy(swapBuyValue);
            }
            Double swapSellValue = instrumentInfo.getSwapSell();
            if (swapSellValue != null) {
                instrument.setSwapSell(swapSellValue);
            }
            Integer contractMonthValue = instrumentInfo.getContractMonth();
            if (contractMonthValue != null) {
                instrument.setContractMonth(contractMonthValue);
            }
            Double faceValueValue = instrumentInfo.getFaceValue();
            if (faceValueValue != null) {
                instrument.setFaceValue(faceValueValue);
            }
            String tradingExchangeValue = instrumentInfo.getTradingExchange();
            if (tradingExchangeValue != null) {
                instrument.setTradingExchange(tradingExchangeValue);
            }
            String sectorValue = instrumentInfo.getSector();
            if (sectorValue != null) {
                instrument.setSector(sectorValue);
            }
            String industryValue = instrumentInfo.getIndustry();
            if (industryValue != null) {
                instrument.setIndustry(industryValue);
            }
            Integer sectorIdValue = instrumentInfo.getSectorId();
            if (sectorIdValue != null) {
                instrument.setSectorId(sectorIdValue);
            }
            Integer sectorOrderValue = instrumentInfo.getSectorOrder();
            if (sectorOrderValue != null) {
                instrument.setSectorCode(sectorOrderValue);
            }
            Double marketCapValue = instrumentInfo.getMarketCap();
            if (marketCapValue != null) {
                instrument.setMarketCap(marketCapValue);
            }
            Integer quoteDelayValue = instrumentInfo.getQuoteDelay();
            if (quoteDelayValue != null) {
                instrument.setQuoteDelay(quoteDelayValue);
            }
            Integer settlementDaysValue = instrumentInfo.getSettlementDays();
            if (settlementDaysValue != null) {
                instrument.setSettlementDays(settlementDaysValue);
            }
            String cusipValue = instrumentInfo.getCusip();
            if (cusipValue != null) {
                instrument.setCusip(cusipValue);
            }
            Boolean tradableValue = instrumentInfo.isTradable();
            if (tradableValue != null) {
                instrument.setTradable(tradableValue);
            }
            Long updateTimeValue = instrumentInfo.getUpdateTime();
            if (updateTimeValue != null) {
                instrument.setUpdateTime(updateTimeValue);
            }
            Integer updateCounterValue = instrumentInfo.getUpdateCounter();
            if (updateCounterValue != null) {
                instrument.setUpdateCounter(updateCounterValue);
            }
            Boolean visibleValue = instrumentInfo.isVisible();
            if (visibleValue != null) {
                instrument.setVisible(visibleValue);
            }
            Boolean extendedHoursAllowedValue = instrumentInfo.isExtendedHoursAllowed();
            if (extendedHoursAllowedValue != null) {
                instrument.setExtendedHoursAllowed(extendedHoursAllowedValue);
            }
            Boolean continuousValue = instrumentInfo.isContinuous();
            if (continuousValue != null) {
                instrument.setContinuous(continuousValue);
            }
            String fullNameValue = instrumentInfo.getFullName();
            if (fullNameValue != null) {
                instrument.setFullName(fullNameValue);
            }
            String labelValue = instrumentInfo.getLabel();
            if (labelValue != null) {
                instrument.setLabel(labelValue);
            }
            String instrumentNameValue = instrumentInfo.getInstrumentName();
            if (instrumentNameValue != null) {
                instrument.setInstrumentName(instrumentNameValue);
            }
            String exchangeNameValue = instrumentInfo.getExchangeName();
            if (exchangeNameValue != null) {
                instrument.setExchangeName(exchangeNameValue);
            }
            String underlierNameValue = instrumentInfo.getUnderlierName();
            if (underlierNameValue != null) {
                instrument.setUnderlierName(underlierNameValue);
            }
            Byte roundingModeValue = instrumentInfo.getRoundingMode();
            if (roundingModeValue != null) {
                instrument.setRoundingMode(roundingModeValue);
            }
            Date expirationDateValue = instrumentInfo.getExpirationDate();
            if (expirationDateValue != null) {
                instrument.setExpirationDate(expirationDateValue);
            }
            Date maturityDateValue = instrumentInfo.getMaturityDate();
            if (maturityDateValue != null) {
                instrument.setMaturityDate(maturityDateValue);
            }
            // Legs are taken only from a non-empty list, so an empty list keeps the earlier legs
            // and legCount. Each leg is loaded before it is stored, and toList stores a new list,
            // so later changes to the message's list do not reach the instrument. legCount follows
            // the list size; for example three legs give 3.
            List<InstrumentRef> bondList = instrumentInfo.getBondList();
            if (bondList != null && !bondList.isEmpty()) {
                for (InstrumentRef leg : bondList) {
                    leg.load();
                }
                instrument.setInstrumentLegs(CollectionsKt.toList(bondList));
                instrument.setLegCount(bondList.size());
            }
            // An empty translation list is treated like a missing one. Otherwise
            // applyInstrumentInfos replaces the whole per-language map rather than merging
            // languages.
            List<Translation> translations = instrumentInfo.getTranslations();
            if (translations != null && !translations.isEmpty()) {
                applyInstrumentInfos(translations, instrument);
            }
            // Contracts must be indexed before options, because linkOptionContract only links an
            // option whose contract is already in quoteCache. This order lets an option find a
            // contract that arrives in the same message.
            List<ContractInfo> contracts = instrumentInfo.getContractInfos();
            if (contracts != null) {
                for (ContractInfo contractInfo : contracts) {
                    indexOptionContract(contractInfo, instrument);
                }
            }
            List<OptionInstrument> optionContracts = instrumentInfo.getOptionInstruments();
            if (optionContracts != null) {
                for (OptionInstrument optionInstrument : optionContracts) {
                    linkOptionContract(optionInstrument, instrument);
                }
            }
            // Each attribute is stored under the InstrumentField its key maps to. A later
            // attribute for the same field overwrites an earlier one, and fields the message does
            // not mention keep their values.
            List<KeyValueMessage> attributes = instrumentInfo.getKeyValueMessages();
            if (attributes != null) {
                for (KeyValueMessage attribute : attributes) {
                    instrument.getFieldValues().put(InstrumentField.Companion.fromKey(attribute.getKey()), attribute.getValue());
                }
            }
        }
    }

    /**
     * Adds the contract name to the name index as an alias for the owning instrument, and stores
     * the contract in the instrument's quoteCache by contract id. put replaces any contract
     * already cached under that id, and the options attached to it go with it, unlike
     * mergeInstrumentInfo, which keeps the existing contract.
     */
    private final void indexOptionContract(ContractInfo contractInfo, Instrument instrument) {
        this.setupDataCache.getOrderBooksByName().put(contractInfo.getName(), instrument);
        instrument.getQuoteCache().put(contractInfo.getContractId(), contractInfo);
    }

    /**
     * Links an option only when its contract is already in the instrument's quoteCache and its
     * name is not empty; any other option is dropped without notice. The option goes into the
     * contract's listeners under its strike and option type, so of two options at strike 100 with
     * the same type only the later stays. The option name is also indexed to the instrument.
     */
    private final void linkOptionContract(OptionInstrument optionInstrument, Instrument instrument) {
        String symbol = optionInstrument.getName();
        if (instrument.getQuoteCache().get(optionInstrument.getContractId()) != null && symbol.length() > 0) {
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
     * Builds a fresh map keyed by each LabeledKey's key, so translations that share a key keep
     * only the last one. The map is installed as the instrument's cacheMap, which drops any
     * language the message did not list.
     */
    private final void applyInstrumentInfos(List<Translation> list, Instrument instrument) {
        Map<String, LabeledKey> languagesNameDescription = new LinkedHashMap<>();
        for (Translation translation : list) {
            LabeledKey label = new LabeledKey(translation.getLanguage(), translation.getName(), translation.getDescription());
            languagesNameDescription.put(label.getKey(), label);
        }
        instrument.setCacheMap(languagesNameDescription);
    }

    /**
     * Applies a search result's shorter record to an instrument without taking the instrument's
     * lock, and returns the same instance. The ids, type id and parent key are written on every
     * call; other fields change only when the record has them. The symbol sets both name and
     * symbolName, and the record's name, category, group, subgroup and status go to unit, extra4,
     * extra1, extra2 and the extra3 override.
     */
    public final Instrument mergeInstrumentInfo(Instrument instrument, TradableInstrument instrumentInfoGroup, List<OptionInstrument> optionContractGroups) {
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        Intrinsics.checkNotNullParameter(instrumentInfoGroup, "instrumentInfoGroup");
        Intrinsics.checkNotNullParameter(optionContractGroups, "optionContractGroups");
        // Search results carry a shorter instrument record; only what it holds is applied.
        instrument.setCacheMap(instrumentInfoGroup.getEntryMap());
        instrument.setReferenceId(instrumentInfoGroup.getInstrumentId());
        instrument.setInstrumentId(instrumentInfoGroup.getInstrumentId());
        instrument.setTypeId(instrumentInfoGroup.getInstrumentTypeId());
        instrument.setParentKey(instrumentInfoGroup.getBaseInstrumentId());
        InstrumentType kind = instrumentInfoGroup.getKind();
        if (kind != null) {
            instrument.setCategory(kind);
        }
        String symbol = instrumentInfoGroup.getSymbol();
        if (symbol != null) {
            instrument.setName(symbol);
            instrument.setSymbolName(symbol);
        }
        String exchange = instrumentInfoGroup.getExchange();
        if (exchange != null) {
            instrument.setExchangeName(exchange);
        }
        String name = instrumentInfoGroup.getName();
        if (name != null) {
            instrument.setUnit(name);
        }
        String description = instrumentInfoGroup.getDescription();
        if (description != null) {
            instrument.setDescription(description);
        }
        Integer precision = instrumentInfoGroup.getPrecision();
        if (precision != null) {
            instrument.setDecimalPlaces(precision.intValue());
        }
        String category = instrumentInfoGroup.getCategory();
        if (category != null) {
            instrument.setExtra4(category);
        }
        String group = instrumentInfoGroup.getGroup();
        if (group != null) {
            instrument.setExtra1(group);
        }
        String subgroup = instrumentInfoGroup.getSubgroup();
        if (subgroup != null) {
            instrument.setExtra2(subgroup);
        }
        Integer status = instrumentInfoGroup.getStatus();
        if (status != null) {
            instrument.setExtra3Override(status);
        }
        // putIfAbsent keeps a contract already cached under the same id, so options attached by
        // earlier messages survive a later search result for that instrument.
        for (ContractInfo contract : instrumentInfoGroup.getLegs()) {
            instrument.getQuoteCache().putIfAbsent(contract.getContractId(), contract);
        }
        // The option list covers the whole response, and only options whose contract id is in this
        // instrument's quoteCache attach, which narrows it to this instrument. putIfAbsent keeps
        // an option already stored under the same strike and type, the reverse of
        // onOptionQuoteMessage, where newer quotes replace older ones.
        for (OptionInstrument contract2 : optionContractGroups) {
            ContractInfo contractInfo = instrument.getQuoteCache().get(contract2.getContractId());
            if (contractInfo != null) {
                PriceKey priceKey = new PriceKey(contract2.getStrike(), contract2.getOptionType());
                contractInfo.getListeners().putIfAbsent(priceKey, contract2);
            }
        }
        // Each entry's route id is added to categoryIds, which only grow here, as in
        // applyInstrumentMessage.
        for (RouteFields routeFields : instrumentInfoGroup.getEntries()) {
            instrument.getCategoryIds().add(routeFields.getRouteId());
        }
        return instrument;
    }

    /**
     * Scans every list in the balances map and keeps those whose type is the given page, compared
     * by identity. The result is a new list on each call, in the map's iteration order, and it is
     * empty when nothing matches.
     */
    public final List<SymbolDetails> getCustomInstrumentsByType(ReportPage type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Collection<SymbolDetails> collection = this.setupDataCache.getBalances().values();
        Intrinsics.checkNotNullExpressionValue(collection, "setupDataCache.customInstrumentList.values");
        List<SymbolDetails> destination = new ArrayList<>();
        for (SymbolDetails details : collection) {
            if (details.getType() == type) {
                destination.add(details);
            }
        }
        return destination;
    }

    /**
     * The server's instrument lists (watchlists) of one kind, as they arrived in reply to
     * RequestSender.requestWatchlists (same as getCustomInstrumentsByType).
     */
    public final List<SymbolDetails> getWatchlists(ReportPage type) {
        return getCustomInstrumentsByType(type);
    }

    /**
     * Hands the request straight to the heartbeat manager's sendWhenEnabled without touching any
     * cache; whether anything is sent is decided there.
     */
    public final void requestInstruments(long ownerId, Integer keyId, Integer key, Function1<? super Countable, Unit> onComplete) {
        ApiManager.INSTANCE.getHeartbeatManager().sendWhenEnabled(ownerId, keyId, key, onComplete);
    }

    /**
     * first must be computed before the put below, since afterwards the id is always present. An
     * existing instrument is updated in place while it stays in the id index, and a new one is
     * inserted only after it has been filled.
     */
    public final void onInstrumentMessage(ConnectionSession dataHandler, InstrumentInfo message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        boolean first = !this.setupDataCache.getOrderBooksById().containsKey(message.getInstrumentId());
        Instrument instrument = this.setupDataCache.getOrderBooksById().get(message.getInstrumentId());
        if (instrument == null) {
            instrument = new Instrument();
        }
        applyInstrumentMessage(instrument, message);
        this.setupDataCache.getOrderBooksById().put(Integer.valueOf(message.getInstrumentId()), instrument);
        // The name index gains the message's symbol when the message has one. An entry under an
        // earlier symbol of the same instrument is not removed here, so after a rename the old
        // name still points to the instrument.
        String instrumentName = message.getSymbol();
        if (instrumentName != null) {
            this.setupDataCache.getOrderBooksByName().put(instrumentName, instrument);
        }
        // On a session that is not reconnectable the caches are still updated, but no symbols are
        // loaded and no event is posted. InstrumentEntry, which carries the message's request id,
        // is posted only the first time an id is seen, while InstrumentHolder follows every
        // message.
        if (dataHandler.isReconnectable()) {
            publishInstrument(instrument);
            if (first) {
                ApiManager.INSTANCE.getNotificationManager().onEvent(new InstrumentEntry(message.getRequestId(), instrument));
            }
        }
    }

    /**
     * Looks the instrument up first among full instruments and then among search results, both in
     * the session manager's cache. When neither has it, nothing is cached, but the message is
     * still posted as a MessageHolder event.
     */
    public final void onOptionQuoteMessage(PositionSnapshot message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getCache();
        Instrument instrument = cache.getOrderBooksById().get(message.getInstrumentId());
        if (instrument == null) {
            instrument = cache.getOrdersById().get(message.getInstrumentId());
        }
        if (instrument != null) {
            ContractInfo contract = instrument.getQuoteCache().get(message.getContractID());
            if (contract != null) {
                // Order entries only accumulate in the contract's exchange sessions; this method
                // never clears them, so each snapshot adds its orders to those already held.
                contract.getExchangeSessions().addAll(message.getOrders());
                ConcurrentHashMap<PriceKey, OptionInstrument> listeners = contract.getListeners();
                Iterable<OptionInstrument> quotes = message.getQuotes();
                // Sizes the map for the quote count. collectionSizeOrDefault uses the real size
                // for a collection and 10 otherwise, mapCapacity scales that for the 0.75 load
                // factor, and the result is at least 16. For 30 quotes this gives 30 / 0.75 + 1 =
                // 41; for 5 quotes the floor gives 16.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(quotes, 10)), 16);
                Map<PriceKey, OptionInstrument> quotesByKey = new LinkedHashMap<>(capacity);
                // Quotes are keyed by strike and option type, so within one message a later quote
                // for the same pair wins. putAll then overwrites the contract's stored option for
                // each pair present and leaves other pairs as they were.
                for (OptionInstrument quote : quotes) {
                    quotesByKey.put(new PriceKey(quote.getStrike(), quote.getOptionType()), quote);
                }
                listeners.putAll(quotesByKey);
            }
            // Runs whenever the instrument is known, even if the contract was not found. Each
            // symbol is stored under its id and last trade epoch with putIfAbsent, so the first
            // SymbolInfo cached for a pair is kept and later ones are ignored.
            for (SymbolInfo symbol : ApiManager.INSTANCE.getSessionManager().getSymbolResolver().loadSymbols(instrument, true, true, true)) {
                ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByOrder().putIfAbsent(SymbolContractKt.toSymbolContract(symbol.getSymbolId(), symbol.getLastTradeEpoch()), symbol);
            }
        }
        ApiManager.INSTANCE.getNotificationManager().onEvent(new MessageHolder(message));
    }

    /**
     * Instrument lists are keyed by message id. An existing SymbolDetails is reused, but each
     * field set below is overwritten from the message with no null check, unlike the
     * field-by-field rule of applyInstrumentMessage.
     */
    public final void onCustomInstrumentMessage(ItemMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SymbolDetails symbolDetails = ApiManager.INSTANCE.getSessionManager().getCache().getBalances().get(message.getId());
        if (symbolDetails == null) {
            symbolDetails = new SymbolDetails();
        }
        symbolDetails.setId(message.getId());
        symbolDetails.setType(ReportPage.Companion.fromKey(message.getListType()));
        symbolDetails.setName(message.getName());
        symbolDetails.setDescription(message.getDescription());
        symbolDetails.setPayload(message.getPayload());
        // Labels map each document's execution scheme to its name, so two documents with the same
        // scheme keep only the later name.
        Iterable<ExecutionInfo> documents = message.getDocuments();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(documents, 10)), 16);
        Map labels = new LinkedHashMap(capacity);
        for (ExecutionInfo document : documents) {
            Pair pair = TuplesKt.to(document.getExecutionScheme(), document.getName());
            labels.put(pair.getFirst(), pair.getSecond());
        }
        symbolDetails.setLabels(labels);
        // Localized entries are keyed by language, so a repeated language keeps the last
        // translation; the map is sized the same way as the labels map.
        Iterable<Translation> children = message.getChildren();
        int capacity2 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(children, 10)), 16);
        Map<String, LabeledKey> localized = new LinkedHashMap<>(capacity2);
        for (Translation translation : children) {
            localized.put(translation.getLanguage(), new LabeledKey(translation.getLanguage(), translation.getName(), translation.getDescription()));
        }
        symbolDetails.setLocalized(localized);
        symbolDetails.setIds(message.getDocumentIds());
        // The details are stored before the check below, so every message is cached even when no
        // event is posted.
        ApiManager.INSTANCE.getSessionManager().getCache().getBalances().put(message.getId(), symbolDetails);
        // Only the message that ends the response posts TypedItem, with its request id and the
        // type set from that last message, so a list spread over several messages gives one
        // notification.
        if (message.isResponseEnd()) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedItem(message.getRequestId(), symbolDetails.getType()));
        }
    }

    public final void onSymbolSubscription(OrderBookMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The response's count is the request id under which registerInstrumentFilter stored the
        // key. A response whose count is not found is ignored entirely: nothing is cached and no
        // ResponseHolder event is posted.
        UnfixKey unfixKey = this.requestsById.get(message.getCount());
        if (unfixKey == null) {
            return;
        }
        List<SymbolContract> newContracts = ApiManager.INSTANCE.getSessionManager().getCache().getTradesByKey().get(unfixKey);
        if (newContracts == null) {
            newContracts = new ArrayList<>();
        }
        // The contract list is stored under the filter key before it is filled, and the loop below
        // adds to that same list through newContracts. Once the key is present,
        // registerInstrumentFilter returns false for an equal filter.
        ApiManager.INSTANCE.getSessionManager().getCache().getTradesByKey().put(unfixKey, newContracts);
        for (TradableInstrument orderBook : message.getOrders()) {
            // Order books already held as full instruments are skipped, so none of their symbols
            // join this filter's contract list.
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
            // The option ids come from every option in the response, not just this order book's,
            // and they are gathered again for each order book.
            List<OptionInstrument> entries = message.getEntries();
            List<Object> optionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (OptionInstrument option : entries) {
                optionIds.add(option.getOptionContractId());
            }
            blockedLegs.addAll(optionIds);
            // Search results live in ordersById, apart from the full instruments in
            // orderBooksById. An existing entry is merged in place, and putIfAbsent inserts a new
            // one after the merge.
            Instrument instrument = ApiManager.INSTANCE.getSessionManager().getCache().getOrdersById().get(orderBook.getInstrumentId());
            if (instrument == null) {
                instrument = new Instrument();
            }
            mergeInstrumentInfo(instrument, orderBook, message.getEntries());
            ApiManager.INSTANCE.getSessionManager().getCache().getOrdersById().putIfAbsent(Integer.valueOf(orderBook.getInstrumentId()), instrument);
            // Each symbol the resolver returns is cached by id and epoch with putIfAbsent. Only
            // symbols whose last trade epoch is -1, or equals one of the collected contract ids,
            // join the filter's contract list.
            for (SymbolInfo symbol : ApiManager.INSTANCE.getSessionManager().getSymbolResolver().loadSymbols(instrument, false, true, true)) {
                SymbolContract symbolContract = SymbolContractKt.toSymbolContract(symbol.getSymbolId(), symbol.getLastTradeEpoch());
                ApiManager.INSTANCE.getSessionManager().getCache().getPositionsByOrder().putIfAbsent(symbolContract, symbol);
                boolean isBlocked = blockedLegs.contains(symbol.getLastTradeEpoch());
                if (symbol.getLastTradeEpoch() == -1L | isBlocked) {
                    newContracts.add(symbolContract);
                }
            }
        }
        // Posted for every matched response, including one whose order books were all skipped.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new ResponseHolder(message));
    }

    /**
     * Delegates to sendIfEnabledWithId; whether anything is sent is decided there.
     */
    public final void forwardRequest(Integer eventInfoId, int type) {
        ApiManager.INSTANCE.getHeartbeatManager().sendIfEnabledWithId(eventInfoId, type);
    }

    // Sends the filter request only when it is new, symbols are ready and the account is not limited to default instruments.
    public final boolean registerInstrumentFilter(String searchTerm, List<? extends InstrumentType> instrumentTypeList, List<String> exchangeList, ViewMode unfixType, Integer requestId, String assetNameFilter) {
        Intrinsics.checkNotNullParameter(instrumentTypeList, "instrumentTypeList");
        Intrinsics.checkNotNullParameter(exchangeList, "exchangeList");
        Intrinsics.checkNotNullParameter(unfixType, "unfixType");
        // The key lower-cases the search term in the default locale and turns a null term or asset
        // filter into an empty string. So "EUR", "eur" and "Eur" share one key, and so do null and
        // "". The request itself still carries the term and filter exactly as passed.
        String lowerCase = searchTerm == null ? "" : searchTerm.toLowerCase();
        String assetName = assetNameFilter == null ? "" : assetNameFilter;
        UnfixKey unfixKey = new UnfixKey(unfixType, lowerCase, instrumentTypeList, exchangeList, assetName);
        // The key enters tradesByKey only when a response arrives. Until then, calling this again
        // with the same filter sends another request; after the response, the same filter returns
        // false.
        if (!ApiManager.INSTANCE.getSessionManager().getCache().getTradesByKey().containsKey(unfixKey)
                && ApiManager.INSTANCE.getSessionManager().getSymbolResolver().getReady()) {
            Position position = ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount();
            RuleSettings details;
            // No active account, no details, or details limited to default instruments each give
            // false without sending anything.
            boolean allowed = position != null && (details = position.getDetails()) != null && !details.isUseOnlyDefaultInstruments();
            if (allowed) {
                // Without a request id, the key's hashCode becomes the id, so the response's count
                // must equal that hash for onSymbolSubscription to find the key. The entry is
                // recorded before the request is sent.
                this.requestsById.put(requestId == null ? unfixKey.hashCode() : requestId.intValue(), unfixKey);
                ApiManager.INSTANCE.getHeartbeatManager().sendInstrumentRequest(searchTerm, instrumentTypeList, exchangeList, unfixType, requestId, assetNameFilter);
                return true;
            }
        }
        return false;
    }
}
