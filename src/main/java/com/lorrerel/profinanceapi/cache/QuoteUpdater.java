/*
 * Keeps cached quote state in step with incoming market-data messages. Each on* handler finds the
 * SymbolInfo entries tied to the message's symbol and passes the message to the matching apply*
 * method. Entries under the related keys get the update in their secondary QuoteData. Entries
 * under each linked route id get it in their primary QuoteData, as does their alternate generation
 * key when the trading calendar is enabled. Each handler except onInstrumentPrices then raises
 * notification events. Status and lot codes become text through the shared code-name map that
 * updateCodeNames fills, so codes seen before that map is filled leave the old text in place.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.TextShortFields;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo2;
import com.lorrerel.profinanceapi.messages2.InstrumentInfoMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentList;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.messages2.QuoteMessage2;
import com.lorrerel.profinanceapi.model.QuoteSubscribeHolder;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.SymbolQuotePayload;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.QuoteHistoryParam;
import com.lorrerel.profinanceapi.model2.SubscribeData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.ContractKey;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.types.QuoteType;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads most lookup tables from the derived settings of ApiManager.INSTANCE's app container.
 * Positions and contracts mostly come from the session cache held here, but onInstrumentPrices
 * reads positions from the app container's settings instead.
 */
public final class QuoteUpdater {
    /**
     * Session cache supplying positions by key and contracts by key. It is set once in the
     * constructor and never replaced.
     */
    private final SessionCache cache;

    public QuoteUpdater(SessionCache setupDataCache) {
        // The Kotlin intrinsic throws at once on a null argument and names the parameter in the
        // message, so no later code here sees a null cache.
        Intrinsics.checkNotNullParameter(setupDataCache, "setupDataCache");
        cache = setupDataCache;
    }

    /**
     * The instrument's bar type (QuoteType key: 0 bid, 1 trade, 2 ask, 3 mid): the kind when one
     * was given, else the bar code taken from the instrument message's history type (0 = bid
     * when the message had none).
     */
    private static byte barTypeOf(Instrument instrument) {
        Byte kind = instrument.getInstrumentKind();
        return kind != null ? kind.byteValue() : instrument.getBidType();
    }

    /**
     * Copies one level-1 message into a single QuoteData. A field the message leaves null keeps
     * its previous value. Next it updates running extremes over the current bid and ask. While the
     * quote is not yet ready, it then derives the last and previous prices from the bar type.
     * Last, it raises the per-side bar counts.
     */
    private final void applyLevel1Quote(QuoteData quote, InstrumentInfo2 message) {
        // Locks the quote itself, as applyQuoteLevel3 and applyInstrumentDayPrices do, so updates
        // from different message types to the same QuoteData do not interleave.
        synchronized (quote) {
            // Order parameters are looked up by the message's route id. With no entry, typeDefault
            // is false, so the derivation block below always runs for that route.
            OrderParams orderParams = (OrderParams) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getInstrumentsById().get(message.getInstrumentKey().getId());
            boolean typeDefault = orderParams == null ? false : orderParams.isTypeDefault();
            Short minQty = message.getMinQty();
            quote.setDecimalPlaces(minQty == null ? quote.getDecimalPlaces() : minQty.shortValue());
            Double ask = message.getAsk();
            quote.setBidPrice(ask == null ? quote.getBidPrice() : ask.doubleValue());
            Double bid = message.getBid();
            quote.setAskPrice(bid == null ? quote.getAskPrice() : bid.doubleValue());
            // Seeds avgBid only while it is still NaN, from the first non-NaN ask-side price.
            // Later calls leave it fixed. sessionClose below is seeded the same way from the
            // bid-side price.
            if (Double.isNaN(quote.getAvgBid()) && NumberUtils.isNotNaN(quote.getAskPrice())) {
                quote.setAvgBid(quote.getAskPrice());
            }
            if (Double.isNaN(quote.getSessionClose()) && NumberUtils.isNotNaN(quote.getBidPrice())) {
                quote.setSessionClose(quote.getBidPrice());
            }
            // Keeps avgAsk as a running maximum and lowAsk as a running minimum of the ask-side
            // price. Example: both NaN, then 10.5 gives 10.5 and 10.5. A later 10.2 leaves avgAsk
            // at 10.5 and sets lowAsk to 10.2.
            if (NumberUtils.isNotNaN(quote.getAskPrice())) {
                quote.setAvgAsk(Double.isNaN(quote.getAvgAsk()) ? quote.getAskPrice() : Math.max(quote.getAvgAsk(), quote.getAskPrice()));
                quote.setLowAsk(Double.isNaN(quote.getLowAsk()) ? quote.getAskPrice() : Math.min(quote.getLowAsk(), quote.getAskPrice()));
            }
            // Running session high and low over the bid-side price, with the same NaN seeding as
            // the ask side above.
            if (NumberUtils.isNotNaN(quote.getBidPrice())) {
                quote.setSessionHigh(Double.isNaN(quote.getSessionHigh()) ? quote.getBidPrice() : Math.max(quote.getSessionHigh(), quote.getBidPrice()));
                quote.setSessionLow(Double.isNaN(quote.getSessionLow()) ? quote.getBidPrice() : Math.min(quote.getSessionLow(), quote.getBidPrice()));
            }
            // Captured after the message is applied, so they hold prices carried over from earlier
            // messages too. The bar counts below therefore rise whenever the quote holds a price,
            // even if this message had none.
            double bidPrice = quote.getBidPrice();
            double askPrice = quote.getAskPrice();
            Double high = message.getHigh();
            quote.setDayLow(high == null ? quote.getDayLow() : high.doubleValue());
            Double low = message.getLow();
            quote.setDayHigh(low == null ? quote.getDayHigh() : low.doubleValue());
            Long volume = message.getVolume();
            quote.setLastTradeTime(volume == null ? quote.getLastTradeTime() : volume.longValue());
            Double lastPrice = message.getLastPrice();
            quote.setLastPrice(lastPrice == null ? quote.getLastPrice() : lastPrice.doubleValue());
            Double open = message.getOpen();
            quote.setPrevBidPrice(open == null ? quote.getPrevBidPrice() : open.doubleValue());
            Double close = message.getClose();
            quote.setLowPrice(close == null ? quote.getLowPrice() : close.doubleValue());
            Number tickSize = message.getTickSize();
            quote.setHighPrice(tickSize == null ? quote.getHighPrice() : tickSize.doubleValue());
            Long expiry = message.getExpiry();
            quote.setTimestamp(expiry == null ? quote.getTimestamp() : expiry.longValue());
            // The bar start time always follows the timestamp just set, whether or not the message
            // carried one.
            quote.setBarStartTime(quote.getTimestamp());
            // Derivation is skipped only when the route is type-default and the instrument quotes
            // TRADE. In every other case the bar type picks the source of the last and previous
            // prices.
            if (!typeDefault || quote.getSymbol().getInstrument().getQuoteType() != QuoteType.TRADE) {
                // Last and previous prices come from the bid (0), the ask (2) or their middle (3)
                byte instrumentKind = barTypeOf(quote.getSymbol().getInstrument());
                double prevPrice;
                if (instrumentKind != 0) {
                    if (instrumentKind != 2) {
                        // Mid case: each price is the average of its pair, or whichever side is
                        // not NaN. Example: bid 10 and ask 12 give 11; bid NaN and ask 12 give 12;
                        // both NaN give NaN.
                        if (instrumentKind == 3 && !quote.getReady()) {
                            double midPrice = Double.isNaN(quote.getBidPrice()) ? quote.getAskPrice()
                                    : Double.isNaN(quote.getAskPrice()) ? quote.getBidPrice() : (quote.getBidPrice() + quote.getAskPrice()) / 2;
                            double midRange = Double.isNaN(quote.getLowPrice()) ? quote.getHighPrice()
                                    : Double.isNaN(quote.getHighPrice()) ? quote.getLowPrice() : (quote.getLowPrice() + quote.getHighPrice()) / 2;
                            quote.setLastPrice(midPrice);
                            quote.setPrevBidPrice(midRange);
                        }
                    } else if (!quote.getReady()) {
                        quote.setLastPrice(quote.getAskPrice());
                        prevPrice = quote.getHighPrice();
                        quote.setPrevBidPrice(prevPrice);
                    }
                } else if (!quote.getReady()) {
                    quote.setLastPrice(quote.getBidPrice());
                    prevPrice = quote.getLowPrice();
                    quote.setPrevBidPrice(prevPrice);
                }
            }
            // Uses the prices captured before derivation. The ask and bid counts are raised
            // independently, so one message can raise both.
            if (NumberUtils.isNotNaN(askPrice)) {
                quote.incrementBarCount(QuoteType.ASK);
            }
            if (NumberUtils.isNotNaN(bidPrice)) {
                quote.incrementBarCount(QuoteType.BID);
            }
            // The status code is turned into text through the shared code-name map. An unknown
            // code gives null, and the old code is kept.
            Short statusCode = message.getStatusCode();
            String description = null;
            String code;
            if (statusCode == null) {
                code = null;
            } else {
                short shortValue = ((Number) statusCode).shortValue();
                code = (String) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getCodeNames().get(shortValue);
            }
            quote.setCode(code == null ? quote.getCode() : code);
            // The lot size value is looked up in the same code-name map, and the text found
            // becomes the description. A missing or unknown value keeps the old description.
            Short lotSize = message.getLotSize();
            if (lotSize != null) {
                short shortValue = ((Number) lotSize).shortValue();
                description = (String) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getCodeNames().get(shortValue);
            }
            quote.setDescription(description == null ? quote.getDescription() : description);
            Unit unit = Unit.INSTANCE;
        }
    }

    // Largest delay period among the given subscribe levels
    public final int getMaxDelayPeriod(SymbolID symbolId, QuoteLevel... subscribeLevels) {
        // Exceptions from the body pass through rethrow unchanged, so the caller sees the original
        // exception type.
        try {
            Intrinsics.checkNotNullParameter(symbolId, "symbolId");
            Intrinsics.checkNotNullParameter(subscribeLevels, "subscribeLevels");
            int length = subscribeLevels.length;
            int index = 1;
            // An empty level list has no first element, so it throws NoSuchElementException
            // instead of returning 0.
            if ((length == 0 ? 1 : 0) != 0) {
                throw (Throwable) new NoSuchElementException();
            }
            QuoteLevel firstLevel = subscribeLevels[0];
            ContractKey firstKey = new ContractKey(symbolId, firstLevel);
            // A level with no contract entry counts as delay 0. Example: levels with delays 5,
            // none and 10 give max(5, 0, 10) = 10. If no level has an entry, the result is 0.
            SubscribeData firstData = (SubscribeData) cache.getContractsByKey().get(firstKey);
            int maxDelay;
            if (firstData == null) {
                maxDelay = 0;
            } else {
                maxDelay = firstData.getDelayPeriod();
            }
            // Walks the levels from index 1 up to the last index and returns when it reaches it. A
            // single-level array skips the loop and returns the first delay.
            int lastIndex = ArraysKt.getLastIndex(subscribeLevels);
            if (1 <= lastIndex) {
                while (true) {
                    QuoteLevel level = subscribeLevels[index];
                    ContractKey key = new ContractKey(symbolId, level);
                    SubscribeData data = (SubscribeData) cache.getContractsByKey().get(key);
                    int delay;
                    if (data == null) {
                        delay = 0;
                    } else {
                        delay = data.getDelayPeriod();
                    }
                    if (maxDelay < delay) {
                        maxDelay = delay;
                    }
                    if (index == lastIndex) {
                        return maxDelay;
                    }
                    index++;
                }
            }
            return maxDelay;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the same cache instance passed to the constructor, not a copy.
     */
    public final SessionCache getSetupDataCache() {
        return cache;
    }

    /**
     * Only forwards the request to the heartbeat manager; nothing in this class changes.
     */
    public final void requestQuoteHistory(QuoteHistoryParam quoteHistoryParam) {
        Intrinsics.checkNotNullParameter(quoteHistoryParam, "quoteHistoryParam");
        ApiManager.INSTANCE.getHeartbeatManager().sendQuoteHistory(quoteHistoryParam);
    }

    /**
     * Applies day-price style limits and values to the primary QuoteData of each position whose
     * route is linked to the message's route id. When a position's calendar is enabled, its
     * alternate generation key is updated too. No notification events are raised here. If the
     * route has no linked set, nothing happens.
     */
    public final void onInstrumentPrices(InstrumentInfoMessage instrumentPrices) {
        Intrinsics.checkNotNullParameter(instrumentPrices, "instrumentPrices");
        AppContainer appContainer = ApiManager.INSTANCE.getAppContainer();
        int routeId = instrumentPrices.getRouteId();
        HashSet<Integer> routeIds = (HashSet) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getLinkedIds().get(routeId);
        if (routeIds == null) {
            return;
        }
        for (Integer routeIdValue : routeIds) {
            Intrinsics.checkNotNullExpressionValue(routeIdValue, "routeIdl");
            int intValue = routeIdValue;
            long instrumentId = instrumentPrices.getInstrumentId();
            // Builds the non-alternate key for this linked route and the message's instrument id.
            // Routes with no position under that key are skipped.
            SymbolID symbolKey = new SymbolID(intValue, instrumentId, false, 0, 12, null);
            SymbolInfo info = (SymbolInfo) appContainer.getDerivedSettings().getPositionsByKey().get(symbolKey);
            if (info == null) {
                continue;
            }
            applyInstrumentPrices(instrumentPrices, info);
            ContractInfo contract = info.getTradingCalendar();
            // Only an explicit true from isEnabled selects the alternate key; null or false skip
            // it.
            if (contract == null ? false : Intrinsics.areEqual(contract.isEnabled(), Boolean.valueOf(true))) {
                int linkedRouteId = routeIdValue;
                long symbolInstrumentId = symbolKey.getLongValue();
                int generation = info.getInstrument().getGeneration();
                // The alternate key reuses the route and instrument, sets the flag to true and
                // adds the instrument's generation.
                SymbolID altSymbolKey = new SymbolID(linkedRouteId, symbolInstrumentId, true, generation);
                SymbolInfo altInfo = (SymbolInfo) appContainer.getDerivedSettings().getPositionsByKey().get(altSymbolKey);
                // Skipping here affects only the alternate update, because the main position was
                // already updated above.
                if (altInfo == null) {
                    continue;
                }
                applyInstrumentPrices(instrumentPrices, altInfo);
            }
        }
    }

    /**
     * Writes the message into the SymbolInfo's primary QuoteData, keeping each old value whose
     * message field is null. The lock is taken on the SymbolInfo, while the other apply methods
     * lock the QuoteData itself.
     */
    public final void applyInstrumentPrices(InstrumentInfoMessage instrumentPrices, SymbolInfo si) {
        Intrinsics.checkNotNullParameter(instrumentPrices, "instrumentPrices");
        Intrinsics.checkNotNullParameter(si, "si");
        synchronized (si) {
            QuoteData quote = si.getPrimaryCalc();
            Double bid = instrumentPrices.getBid();
            quote.setTradedValue(bid == null ? quote.getTradedValue() : bid.doubleValue());
            Double limitValue2 = instrumentPrices.getLimitValue2();
            quote.setOffExchangeValue(limitValue2 == null ? quote.getOffExchangeValue() : limitValue2.doubleValue());
            Double limitValue1 = instrumentPrices.getLimitValue1();
            quote.setOffExchangeVolume(limitValue1 == null ? quote.getOffExchangeVolume() : limitValue1.doubleValue());
            String displayName = instrumentPrices.getPassword();
            quote.setDisplayName(displayName == null ? quote.getDisplayName() : displayName);
            Double limitValue3 = instrumentPrices.getLimitValue3();
            quote.setLastTradedVolume(limitValue3 == null ? quote.getLastTradedVolume() : limitValue3.doubleValue());
            Double feeValue = instrumentPrices.getFeeValue();
            quote.setLastTradedValue(feeValue == null ? quote.getLastTradedValue() : feeValue.doubleValue());
            Integer precision = instrumentPrices.getPrecision();
            quote.setPrecision(precision == null ? quote.getPrecision() : precision.intValue());
            Double minValue = instrumentPrices.getMinValue();
            quote.setDailyHigh(minValue == null ? quote.getDailyHigh() : minValue);
            Double maxValue = instrumentPrices.getMaxValue();
            quote.setDailyLow(maxValue == null ? quote.getDailyLow() : maxValue);
            Long timestamp = instrumentPrices.getTimestamp();
            quote.setVolume(timestamp == null ? quote.getVolume() : timestamp);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Fills the shared code-name map that the apply methods use to turn status codes into text.
     * Entries without a code are skipped, a missing text is stored as an empty string, and a
     * repeated code keeps the last text, because Map.put replaces it.
     */
    public final void updateCodeNames(InstrumentList message) {
        Intrinsics.checkNotNullParameter(message, "message");
        for (TextShortFields field : message.getInstruments()) {
            Short code = field.getShortValue();
            if (code == null) {
                continue;
            }
            short shortValue = ((Number) code).shortValue();
            Map<Short, String> map = (Map) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getCodeNames();
            Short key = shortValue;
            String text = field.getText();
            if (text == null) {
                text = "";
            }
            map.put(key, text);
        }
    }

    /**
     * The only handler synchronized on this updater, so two level-1 messages are processed one at
     * a time. Related positions get the message in their secondary QuoteData and a
     * QuoteSubscribeHolder event. Linked-route positions and their enabled alternates get it in
     * their primary QuoteData, then a level-2 box update, then a QuoteSubscribePayload event.
     */
    public final synchronized void onQuoteLevel1(InstrumentInfo2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SymbolID symbolId = message.getInstrumentKey();
        Set<SymbolID> set = (Set) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getRelatedKeys()
                .get(symbolId);
        if (set != null) {
            Iterable<SymbolID> iterable = (Iterable) set;
            // Keys without a cached position are dropped before any update, so the loop below
            // touches only positions that exist.
            Collection collection = (Collection) new ArrayList<>();
            for (SymbolID key : iterable) {
                SymbolInfo info = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(key);
                if (info != null) {
                    collection.add(info);
                }
            }
            Iterable relatedInfos = (Iterable) (List) collection;
            for (SymbolInfo info : (Iterable<SymbolInfo>) relatedInfos) {
                applyLevel1Quote(info.getSecondaryCalc(), message);
                ApiManager.INSTANCE.getNotificationManager()
                        .onEvent(new QuoteSubscribeHolder(info.getSecondaryCalc(), QuoteLevel.QUOTE_LEVEL1));
            }
            List list = (List) relatedInfos;
        }
        // The linked route set is keyed by the route id of the message's instrument key; the
        // instrument id is then paired with each linked route.
        HashSet<Integer> linkedRouteIds = (HashSet) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getLinkedIds().get(symbolId.getId());
        if (linkedRouteIds != null) {
            Iterable<Integer> iterable = (Iterable) linkedRouteIds;
            // The list is presized to the linked set's size because one key is built per route.
            Collection collection = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Number number : iterable) {
                int intValue = number.intValue();
                long instrumentId = symbolId.getLongValue();
                collection.add(new SymbolID(intValue, instrumentId, false, 0, 12, null));
            }
            Iterable linkedKeys = (Iterable) (List) collection;
            Collection infoCollection = (Collection) new ArrayList<>();
            for (SymbolID key : (Iterable<SymbolID>) linkedKeys) {
                SymbolInfo info = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(key);
                if (info != null) {
                    infoCollection.add(info);
                }
            }
            Iterable linkedInfos = (Iterable) (List) infoCollection;
            for (SymbolInfo info : (Iterable<SymbolInfo>) linkedInfos) {
                applyLevel1Quote(info.getPrimaryCalc(), message);
                // The level-2 box sees the updated primary quote before the level-1 event is
                // raised.
                ApiManager.INSTANCE.getAppContainer().getLevel2Box().onQuote(info.getPrimaryCalc());
                ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteSubscribePayload(info.getPrimaryCalc(), QuoteLevel.QUOTE_LEVEL1));
                ContractInfo contract = info.getTradingCalendar();
                // Alternate positions are looked up in the session cache, using the position's own
                // route, instrument id and instrument generation.
                if (contract == null ? false : Intrinsics.areEqual(contract.isEnabled(), Boolean.valueOf(true))) {
                    SymbolID altKey = new SymbolID(info.getSymbolId().getId(),
                            info.getSymbolId().getLongValue(), true, info.getInstrument().getGeneration());
                    SymbolInfo altInfo = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(altKey);
                    if (altInfo == null) {
                        continue;
                    }
                    applyLevel1Quote(altInfo.getPrimaryCalc(), message);
                    ApiManager.INSTANCE.getAppContainer().getLevel2Box().onQuote(altInfo.getPrimaryCalc());
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteSubscribePayload(altInfo.getPrimaryCalc(), QuoteLevel.QUOTE_LEVEL1));
                }
            }
            List list = (List) linkedInfos;
        }
    }

    /**
     * Same fan-out as onQuoteLevel1 for level-3 messages, but not synchronized on this updater.
     * Linked and alternate positions also get a SymbolQuotePayload carrying the raw message along
     * with their primary quote event.
     */
    public final void onQuoteLevel3(InstrumentMessage quote3Message) {
        Intrinsics.checkNotNullParameter(quote3Message, "quote3Message");
        Set<SymbolID> set = (Set) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getRelatedKeys()
                .get(quote3Message.getSymbolId());
        if (set != null) {
            Iterable<SymbolID> iterable = (Iterable) set;
            Collection collection = (Collection) new ArrayList<>();
            for (SymbolID key : iterable) {
                SymbolInfo info = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(key);
                if (info != null) {
                    collection.add(info);
                }
            }
            Iterable relatedInfos = (Iterable) (List) collection;
            for (SymbolInfo info : (Iterable<SymbolInfo>) relatedInfos) {
                applyQuoteLevel3(quote3Message, info.getSecondaryCalc());
                ApiManager.INSTANCE.getNotificationManager()
                        .onEvent(new QuoteSubscribeHolder(info.getSecondaryCalc(), QuoteLevel.QUOTE_LEVEL3));
            }
            List list = (List) relatedInfos;
        }
        HashSet<Integer> linkedRouteIds = (HashSet) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getLinkedIds().get(quote3Message.getSymbolId().getId());
        if (linkedRouteIds != null) {
            Iterable<Integer> iterable = (Iterable) linkedRouteIds;
            Collection collection = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Number number : iterable) {
                int intValue = number.intValue();
                collection.add(new SymbolID(intValue, quote3Message.getSymbolId().getLongValue(), false, 0,
                        12, null));
            }
            Iterable linkedKeys = (Iterable) (List) collection;
            Collection infoCollection = (Collection) new ArrayList<>();
            for (SymbolID key : (Iterable<SymbolID>) linkedKeys) {
                SymbolInfo info = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(key);
                if (info != null) {
                    infoCollection.add(info);
                }
            }
            Iterable linkedInfos = (Iterable) (List) infoCollection;
            for (SymbolInfo info : (Iterable<SymbolInfo>) linkedInfos) {
                applyQuoteLevel3(quote3Message, info.getPrimaryCalc());
                ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteSubscribePayload(info.getPrimaryCalc(), QuoteLevel.QUOTE_LEVEL3));
                // Carries the position's own symbol id, so listeners can tell linked routes apart
                // for the same message.
                ApiManager.INSTANCE.getNotificationManager().onEvent(new SymbolQuotePayload(info.getSymbolId(), quote3Message));
                ContractInfo contract = info.getTradingCalendar();
                if (contract == null ? false : Intrinsics.areEqual(contract.isEnabled(), Boolean.valueOf(true))) {
                    SymbolID altKey = new SymbolID(info.getSymbolId().getId(),
                            info.getSymbolId().getLongValue(), true, info.getInstrument().getGeneration());
                    SymbolInfo altInfo = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(altKey);
                    if (altInfo == null) {
                        continue;
                    }
                    applyQuoteLevel3(quote3Message, altInfo.getPrimaryCalc());
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteSubscribePayload(altInfo.getPrimaryCalc(), QuoteLevel.QUOTE_LEVEL3));
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new SymbolQuotePayload(altInfo.getSymbolId(), quote3Message));
                }
            }
            List list = (List) linkedInfos;
        }
    }

    /**
     * Like the level-1 and day-price paths, this method locks q1 while applying the message.
     */
    public final void applyQuoteLevel3(InstrumentMessage quote3Message, QuoteData q1) {
        Intrinsics.checkNotNullParameter(quote3Message, "quote3Message");
        Intrinsics.checkNotNullParameter(q1, "q1");
        synchronized (q1) {
        // As in applyLevel1Quote, a route missing from the order parameters counts as not
        // type-default.
        OrderParams orderParams = (OrderParams) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getInstrumentsById().get(quote3Message.getSymbolId().getId());
        boolean typeDefault;
        if (orderParams == null) {
            typeDefault = false;
        } else {
            typeDefault = orderParams.isTypeDefault();
        }
        Double validBid = null;
        if (!typeDefault) {
            Double ask = quote3Message.getAsk();
            if (ask != null) {
                double doubleValue = ((Number) ask).doubleValue();
                // Accumulates ask values into prevAskPrice instead of replacing it. Example: NaN,
                // then ask 3 gives 3; a later ask 2 gives 5.
                q1.setPrevAskPrice(!Double.isNaN(q1.getPrevAskPrice()) ? doubleValue + q1.getPrevAskPrice() : doubleValue);
            }
            Double bid = quote3Message.getBid();
            if (bid != null) {
                // A NaN bid is treated as absent, so none of the bid extremes below change.
                if (!NumberUtils.isNotNaN(((Number) bid).doubleValue())) {
                    bid = null;
                }
                if (bid != null) {
                    double doubleValue = ((Number) bid).doubleValue();
                    // highBid keeps the first valid bid, highAsk tracks the largest and
                    // diffPercentBase the smallest. Example: bids 10, 12 and 9 give highBid 10,
                    // highAsk 12 and diffPercentBase 9.
                    if (Double.isNaN(q1.getHighBid())) {
                        q1.setHighBid(doubleValue);
                    }
                    if (NumberUtils.isNotNaN(q1.getHighAsk())) {
                        q1.setHighAsk(Math.max(q1.getHighAsk(), doubleValue));
                    } else {
                        q1.setHighAsk(doubleValue);
                    }
                    q1.setDiffPercentBase(NumberUtils.isNotNaN(q1.getDiffPercentBase()) ? Math.min(q1.getDiffPercentBase(), doubleValue)
                            : doubleValue);
                }
            }
        }
        Short flags = quote3Message.getFlags();
        q1.setDecimalPlaces(flags == null ? q1.getDecimalPlaces() : flags.shortValue());
        // The order count feeds both the bar start time here and the open time below.
        Long barStartTime = quote3Message.getOrderCount();
        q1.setBarStartTime(barStartTime == null ? q1.getBarStartTime() : barStartTime.longValue());
        Double bid = quote3Message.getBid();
        // These copies run for type-default routes too, and unlike the block above they accept NaN
        // values as they are.
        q1.setTradePrice(bid == null ? q1.getTradePrice() : bid.doubleValue());
        Double ask = quote3Message.getAsk();
        q1.setTradeSize(ask == null ? q1.getTradeSize() : ask.doubleValue());
        Long openTime = quote3Message.getOrderCount();
        q1.setOpenTime(openTime == null ? q1.getOpenTime() : openTime.longValue());
        Long expiry = quote3Message.getExpiry();
        q1.setLastTradeTime(expiry == null ? q1.getLastTradeTime() : expiry.longValue());
        if (!typeDefault) {
            Double lastBid = quote3Message.getBid();
            q1.setLastPrice(lastBid == null ? q1.getLastPrice() : lastBid.doubleValue());
            // Marks the quote ready whenever the route is not type-default, even if the message
            // had no bid. From then on applyLevel1Quote stops deriving last and previous prices
            // for it.
            q1.setReady(true);
            Double lastAsk = quote3Message.getAsk();
            q1.setPrevBidPrice(lastAsk == null ? q1.getPrevBidPrice() : lastAsk.doubleValue());
            // The status code goes through the code-name map; an unknown code keeps the old
            // category.
            Short statusCode = quote3Message.getStatusCode();
            String category;
            if (statusCode == null) {
                category = null;
            } else {
                short shortValue = ((Number) statusCode).shortValue();
                category = (String) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getCodeNames().get(shortValue);
            }
            q1.setCategory(category == null ? q1.getCategory() : category);
        }
        Double tradeBid = quote3Message.getBid();
        // The trade bar count rises for any non-NaN bid, whether or not the route is type-default.
        if (tradeBid != null) {
            if (NumberUtils.isNotNaN(((Number) tradeBid).doubleValue())) {
                validBid = tradeBid;
            }
            if (validBid != null) {
                ((Number) validBid).doubleValue();
                q1.incrementBarCount(QuoteType.TRADE);
            }
        }
        }
    }

    /**
     * Same fan-out as onQuoteLevel1 for day-price messages, tagged with QUOTE_IDBM. The symbol key
     * is built from the message's route and instrument ids as a non-alternate key.
     */
    public final void onInstrumentDayPrices(QuoteMessage2 instrumentDayPrices) {
        Intrinsics.checkNotNullParameter(instrumentDayPrices, "instrumentDayPrices");
        long instrumentId = instrumentDayPrices.getInstrumentId();
        int routeId = instrumentDayPrices.getRouteId();
        SymbolID symbolId = new SymbolID(routeId, instrumentId, false, 0, 12,
                null);
        Set<SymbolID> set = (Set) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getRelatedKeys()
                .get(symbolId);
        if (set != null) {
            Iterable<SymbolID> iterable = (Iterable) set;
            Collection collection = (Collection) new ArrayList<>();
            for (SymbolID key : iterable) {
                SymbolInfo info = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(key);
                if (info != null) {
                    collection.add(info);
                }
            }
            Iterable relatedInfos = (Iterable) (List) collection;
            for (SymbolInfo info : (Iterable<SymbolInfo>) relatedInfos) {
                applyInstrumentDayPrices(instrumentDayPrices, info.getSecondaryCalc());
                ApiManager.INSTANCE.getNotificationManager()
                        .onEvent(new QuoteSubscribeHolder(info.getSecondaryCalc(), QuoteLevel.QUOTE_IDBM));
            }
            List list = (List) relatedInfos;
        }
        HashSet<Integer> linkedRouteIds = (HashSet) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getLinkedIds().get(symbolId.getId());
        if (linkedRouteIds != null) {
            Iterable<Integer> iterable = (Iterable) linkedRouteIds;
            Collection collection = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Number number : iterable) {
                int intValue = number.intValue();
                collection.add(new SymbolID(intValue, symbolId.getLongValue(), false, 0, 12, null));
            }
            Iterable linkedKeys = (Iterable) (List) collection;
            Collection infoCollection = (Collection) new ArrayList<>();
            for (SymbolID key : (Iterable<SymbolID>) linkedKeys) {
                SymbolInfo info = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(key);
                if (info != null) {
                    infoCollection.add(info);
                }
            }
            Iterable linkedInfos = (Iterable) (List) infoCollection;
            for (SymbolInfo info : (Iterable<SymbolInfo>) linkedInfos) {
                applyInstrumentDayPrices(instrumentDayPrices, info.getPrimaryCalc());
                ApiManager.INSTANCE.getAppContainer().getLevel2Box().onQuote(info.getPrimaryCalc());
                ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteSubscribePayload(info.getPrimaryCalc(), QuoteLevel.QUOTE_IDBM));
                ContractInfo contract = info.getTradingCalendar();
                if (contract == null ? false : Intrinsics.areEqual(contract.isEnabled(), Boolean.valueOf(true))) {
                    SymbolID altKey = new SymbolID(info.getSymbolId().getId(),
                            info.getSymbolId().getLongValue(), true, info.getInstrument().getGeneration());
                    SymbolInfo altInfo = (SymbolInfo) getSetupDataCache().getPositionsByKey().get(altKey);
                    if (altInfo == null) {
                        continue;
                    }
                    applyInstrumentDayPrices(instrumentDayPrices, altInfo.getPrimaryCalc());
                    ApiManager.INSTANCE.getAppContainer().getLevel2Box().onQuote(altInfo.getPrimaryCalc());
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new QuoteSubscribePayload(altInfo.getPrimaryCalc(), QuoteLevel.QUOTE_IDBM));
                }
            }
            List list = (List) linkedInfos;
        }
    }

    /**
     * The message's bar type decides where its four prices go. Type 0 fills the session close,
     * high, low and average fields. Type 1 fills the high bid, high ask, diff and session open
     * fields, plus the limits, open price and category. Type 2 fills the avg and low fields. Any
     * other type writes none of them. The bar count for the type is always set from the open
     * interest.
     */
    public final void applyInstrumentDayPrices(QuoteMessage2 instrumentDayPrices, QuoteData quote) {
        Intrinsics.checkNotNullParameter(instrumentDayPrices, "instrumentDayPrices");
        Intrinsics.checkNotNullParameter(quote, "quote");
        synchronized (quote) {
            Double bid = instrumentDayPrices.getBid();
            Double ask = instrumentDayPrices.getAsk();
            Double highPrice = instrumentDayPrices.getHighPrice();
            Double lowPrice = instrumentDayPrices.getLowPrice();
            byte barType = instrumentDayPrices.getBarType();
            Double validClose = null;
            // Limits, open price and category are applied only for bar type 1. Other types leave
            // these fields as they were.
            if (barType == 1) {
                Double lowerLimit = instrumentDayPrices.getLowerLimit();
                quote.setVolumeScale(lowerLimit == null ? quote.getVolumeScale() : lowerLimit.doubleValue());
                Double upperLimit = instrumentDayPrices.getUpperLimit();
                quote.setTurnover(upperLimit == null ? quote.getTurnover() : upperLimit.doubleValue());
                Double openPrice = instrumentDayPrices.getOpenPrice();
                quote.setPrevAskPrice(openPrice == null ? quote.getPrevAskPrice() : openPrice.doubleValue());
                Short statusCode = instrumentDayPrices.getStatusCode();
                String category;
                if (statusCode == null) {
                    category = null;
                } else {
                    short shortValue = ((Number) statusCode).shortValue();
                    category = (String) ApiManager.INSTANCE.getAppContainer().getDerivedSettings().getCodeNames().get(shortValue);
                }
                quote.setCategory(category == null ? quote.getCategory() : category);
            }
            quote.setBarCount(QuoteType.Companion.fromKey(instrumentDayPrices.getBarType()), instrumentDayPrices.getOpenInterest());
            long lastTradeTime = instrumentDayPrices.getLastTradeTime();
            // A last trade time of -1 or below means no value, and the quote keeps its previous
            // time.
            if (lastTradeTime > -1L) {
                quote.setLastTradeTime(lastTradeTime);
            }
            Double volumeValue = instrumentDayPrices.getVolumeValue();
            quote.setDayHigh(volumeValue == null ? quote.getDayHigh() : volumeValue.doubleValue());
            Double lastPrice = instrumentDayPrices.getLastPrice();
            quote.setDayLow(lastPrice == null ? quote.getDayLow() : lastPrice.doubleValue());
            Double closePrice = instrumentDayPrices.getClosePrice();
            double lastSize = instrumentDayPrices.getLastSize();
            if (closePrice != null) {
                // Non-short-circuit OR: a NaN close still passes when the quote is already ready.
                // Only bar type 1 then sets the last price and marks the quote ready.
                if (NumberUtils.isNotNaN(((Number) closePrice).doubleValue()) | quote.getReady()) {
                    validClose = closePrice;
                }
                if (validClose != null) {
                    ((Number) validClose).doubleValue();
                    if (instrumentDayPrices.getBarType() == 1) {
                        quote.setLastPrice(closePrice.doubleValue());
                        quote.setReady(true);
                        // A NaN last size leaves the previous bid price unchanged, even when the
                        // close price was applied.
                        if (NumberUtils.isNotNaN(lastSize)) {
                            quote.setPrevBidPrice(lastSize);
                        }
                    }
                }
            }
            byte kind = instrumentDayPrices.getBarType();
            if (kind != 0) {
                if (kind != 1) {
                    if (kind == 2) {
                        quote.setAvgBid(bid == null ? quote.getAvgBid() : bid.doubleValue());
                        quote.setAvgAsk(ask == null ? quote.getAvgAsk() : ask.doubleValue());
                        quote.setLowAsk(highPrice == null ? quote.getLowAsk() : highPrice.doubleValue());
                        quote.setLowBid(lowPrice == null ? quote.getLowBid() : lowPrice.doubleValue());
                    }
                } else {
                    quote.setHighBid(bid == null ? quote.getHighBid() : bid.doubleValue());
                    quote.setHighAsk(ask == null ? quote.getHighAsk() : ask.doubleValue());
                    quote.setDiffPercentBase(highPrice == null ? quote.getDiffPercentBase() : highPrice.doubleValue());
                    Double sessionOpen = instrumentDayPrices.getSessionOpen();
                    quote.setSessionOpen(sessionOpen == null ? quote.getSessionOpen() : sessionOpen.doubleValue());
                    quote.setDiffBase(lowPrice == null ? quote.getDiffBase() : lowPrice.doubleValue());
                }
            } else {
                quote.setSessionClose(bid == null ? quote.getSessionClose() : bid.doubleValue());
                quote.setSessionHigh(ask == null ? quote.getSessionHigh() : ask.doubleValue());
                quote.setSessionLow(highPrice == null ? quote.getSessionLow() : highPrice.doubleValue());
                quote.setAveragePrice(lowPrice == null ? quote.getAveragePrice() : lowPrice.doubleValue());
            }
            Date date = instrumentDayPrices.getTime();
            // The time is applied only from the bar type that the instrument itself uses. Example:
            // with no instrument kind and a bid type of 2, only type-2 messages move the open and
            // bar start times.
            if (date != null && instrumentDayPrices.getBarType() == barTypeOf(quote.getSymbol().getInstrument())) {
                quote.setOpenTime(date.getTime());
                quote.setBarStartTime(date.getTime());
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns the snapshot status of the contract for this symbol and level. It returns false when
     * the cache has no such contract.
     */
    public final boolean isSubscribed(SymbolID symbolId, QuoteLevel subscribeLevel) {
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
        ContractKey key = new ContractKey(symbolId,
                subscribeLevel);
        SubscribeData data = (SubscribeData) cache.getContractsByKey().get(key);
        return data == null ? false : data.getSnapshotStatus();
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, leaves unchanged and
     * unwrapped. The method never returns normally. Its RuntimeException return type lets callers
     * write throw rethrow(e) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
