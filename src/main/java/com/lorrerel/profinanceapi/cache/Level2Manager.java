/*
 * Keeps the level-2 order book for one subscribed symbol as two concurrent maps of order records,
 * keyed by each record's symbol string. subscribe seeds each side with one synthetic record built
 * from the symbol's quote and then requests level-2 data. Incoming entries and snapshots are
 * fanned out over the linked ids from settings, and the first level-2 record replaces the
 * quote-built book by moving state from 1 to 2. getSortedAsks and getSortedBids sort on demand and
 * cache the best record of each side. adjustPrice shifts a price by the account's offsets, either
 * fixed or relative to the best level-2 prices, and then rounds it to the tick. Book changes are
 * published as StatusNone events.
 */
package com.lorrerel.profinanceapi.cache;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.model.StatusNone;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages2.MessageConstants;
import com.lorrerel.profinanceapi.messages2.OrderBookSnapshot;
import com.lorrerel.profinanceapi.messages2.OrderRecord;
import com.lorrerel.profinanceapi.types.ValueUnit;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class Level2Manager {

    public static final Companion Companion = new Companion(null);
    // 1 while the book is built from quotes, 2 once level-2 data has arrived
    private volatile int state = 1;
    /**
     * Symbol whose book is kept, or null when nothing is subscribed; every update method returns
     * early while it is null.
     */
    private SymbolInfo symbol;
    /**
     * Records with an existing key replace the earlier record, so each key holds at most one
     * record per side.
     */
    private ConcurrentHashMap<String, OrderRecord> level2Asks = new ConcurrentHashMap<>();
    /**
     * Lowest-limit ask from the last getSortedAsks call; it changes only when a caller sorts.
     */
    private OrderRecord bestAsk;
    private ConcurrentHashMap<String, OrderRecord> level2Bids = new ConcurrentHashMap<>();
    /**
     * Highest-limit bid from the last getSortedBids call; it changes only when a caller sorts.
     */
    private OrderRecord bestBid;

    /**
     * Sorts a snapshot of the ask values by limit and caches the first, lowest element as bestAsk,
     * or null for an empty side; the caller gets a new mutable list rather than the map.
     */
    public final List<OrderRecord> getSortedAsks(PriceCalculator si) {
        Collection<OrderRecord> values = level2Asks.values();
        Intrinsics.checkNotNullExpressionValue(values, "level2Asks.values");
        List<OrderRecord> sorted = CollectionsKt.sortedWith((Iterable) values, (Comparator) new AskComparator());
        bestAsk = (OrderRecord) CollectionsKt.firstOrNull(sorted);
        return CollectionsKt.toMutableList((Collection) sorted);
    }

    /**
     * Returns the live map; onQuote clears it through this getter.
     */
    public final ConcurrentHashMap<String, OrderRecord> getLevel2Asks() {
        return level2Asks;
    }

    /**
     * Acts only while the book is still quote-built (state 1) and the quote belongs to the
     * subscribed symbol; once level-2 data has set state 2, quotes are ignored until reset.
     */
    public final void onQuote(QuoteData quote) {
        Intrinsics.checkNotNullParameter(quote, "quote");
        SymbolInfo symbolInfo = symbol;
        if (symbolInfo == null) {
            return;
        }
        SymbolInfo symbolInfo2 = (Intrinsics.areEqual(quote.getSymbol(), symbolInfo) && state == 1) ? symbolInfo : null;
        if (symbolInfo2 == null) {
            return;
        }
        // One synthetic record per side: the bid gets TypeA, the bid price as limit and the low
        // price; the ask gets TypeB, the ask price and the high price.
        OrderRecord orderRecord = new OrderRecord();
        OrderRecord orderRecord2 = new OrderRecord();
        orderRecord.setState(OrderRecord.Companion.getTypeA());
        orderRecord.setLimit(quote.getBidPrice());
        orderRecord.setPrice(quote.getLowPrice());
        // Inactive records are stored by applyLevel2Update, while active ones would delete their
        // key.
        orderRecord.setActive(false);
        // The fixed key means a later quote overwrites this side's synthetic entry instead of
        // adding another.
        orderRecord.setSymbol("Level2QuoteSideBid");
        // The symbol id goes into the timestamp because applyLevel2Update accepts only records
        // whose timestamp matches the subscribed symbol.
        orderRecord.setTimestamp(quote.getSymbol().getSymbolId().getLongValue());
        orderRecord2.setState(OrderRecord.Companion.getTypeB());
        orderRecord2.setLimit(quote.getAskPrice());
        orderRecord2.setPrice(quote.getHighPrice());
        orderRecord2.setActive(false);
        orderRecord2.setSymbol("Level2QuoteSideAsk");
        orderRecord2.setTimestamp(quote.getSymbol().getSymbolId().getLongValue());
        // Emptying both sides first drops stale entries; each apply call below publishes its own
        // event, so one quote produces two.
        getLevel2Bids().clear();
        getLevel2Asks().clear();
        applyLevel2Update(orderRecord, 1, true);
        applyLevel2Update(orderRecord2, 1, true);
    }

    /**
     * Switching symbols unsubscribes and resets the previous one first; the new symbol must be
     * stored before onQuote, which does nothing while symbol is null.
     */
    public final void subscribe(SymbolInfo si) {
        Intrinsics.checkNotNullParameter(si, "si");
        if (this.symbol != null) {
            unsubscribe();
        }
        this.symbol = si;
        // Seeds the book from the symbol's current quote, so prices exist before any level-2 data
        // arrives.
        onQuote(si.getPrimaryCalc());

        // Market depth is the level-2 subscription, with this manager as the subscriber.
        if (!ApiManager.INSTANCE.getAppContainer().getSubscribeBox().isSubscribed(si.getSymbolId(), QuoteLevel.QUOTE_LEVEL2)) {
            ApiManager.INSTANCE.getAppContainer().getSubscribeBox().subscribeLevel2(si.getSymbolId(), this, null);
        }
    }

    /**
     * Fans one entry out to the ids linked to its count field in settings. The count is
     * overwritten with each linked id in turn, and the same object is re-applied as level-2 data,
     * publishing once per id. When no linked set exists the entry is dropped. The message is
     * mutated, so a stored record ends up with the count of the last id in HashSet order.
     */
    public final void onLevel2Entry(OrderRecord message) {
        Intrinsics.checkNotNullParameter(message, "message");

        HashSet<Integer> linkedFrames = ApiManager.INSTANCE.getAppContainer().getSettings().getLinkedIds().get(message.getCount());

        if (linkedFrames != null) {
            Iterator<Integer> it = linkedFrames.iterator();
            while (it.hasNext()) {
                message.setCount(((Number) it.next()).intValue());
                applyLevel2Update(message, 2, true);
            }
        }
    }

    /**
     * Applies the same fan-out to a snapshot, keyed by its max-level field; each linked id
     * triggers a full applyLevel2Message pass.
     */
    public final void onLevel2Batch(OrderBookSnapshot message) {
        Intrinsics.checkNotNullParameter(message, "message");

        HashSet<Integer> linkedFrames = ApiManager.INSTANCE.getAppContainer().getSettings().getLinkedIds().get(message.getMaxLevel());

        if (linkedFrames != null) {
            Iterator<Integer> it = linkedFrames.iterator();
            while (it.hasNext()) {
                message.setMaxLevel(((Number) it.next()).intValue());
                applyLevel2Message(message);
            }
        }
    }

    /**
     * Sorts by ascending limit like the ask side, but caches the last, highest element as bestBid,
     * or null for an empty side.
     */
    public final List<OrderRecord> getSortedBids(PriceCalculator si) {
        Collection<OrderRecord> values = level2Bids.values();
        Intrinsics.checkNotNullExpressionValue(values, "level2Bids.values");
        List<OrderRecord> sorted = CollectionsKt.sortedWith((Iterable) values, (Comparator) new BidComparator());
        bestBid = (OrderRecord) CollectionsKt.lastOrNull(sorted);
        return CollectionsKt.toMutableList((Collection) sorted);
    }

    public final ConcurrentHashMap<String, OrderRecord> getLevel2Bids() {
        return level2Bids;
    }

    /**
     * The server-side level-2 subscription is dropped only when the cache manager reports READY,
     * but local state is reset either way, so the instance can subscribe again.
     */
    public final void unsubscribe() {
        SymbolInfo symbolInfo = symbol;
        if (symbolInfo == null) return;

        if (ApiManager.INSTANCE.getCacheManager().getState() == ConnectionManager.ConnectionState.READY)
            ApiManager.INSTANCE.getAppContainer().getSubscribeBox().unsubscribeLevel2(symbolInfo.getSymbolId(), this);
        reset();
    }

    /**
     * Reads the best record from the app container's level-2 box, not from this instance's fields.
     * When that record is missing, or the target is neither side, the price is returned unchanged.
     */
    private final double calcLevelAdjustment(Position account, PriceCalculator si,
                                             double price, SymbolInfo symbol,
                                             int target, boolean isPipOffset) {
        // An ask target (second value) reads the box's best ask and a bid target (first value)
        // reads its best bid; any other target leaves the record null.
        AppContainer container = ApiManager.INSTANCE.getAppContainer();
        OrderRecord orderRecord = target == MessageConstants.Values.instance.getSecondValue() ? container.getLevel2Box().bestAsk : null;
        if (target == MessageConstants.Values.instance.getFirstValue()) orderRecord = container.getLevel2Box().bestBid;

        if (orderRecord != null) {
            // Pip offsets move the price by a whole number of ticks through applyTickOffset;
            // otherwise the raw price difference is added.
            return isPipOffset ? symbol.applyTickOffset(price, calcTickDiff(si, orderRecord, target, symbol))
                    : price + calcPriceDiff(si, orderRecord, target, symbol);
        }
        return price;
    }

    /**
     * Picks the account offset for the side: the bid offset for the first value, the ask offset
     * for the second, and 0 for any other target.
     */
    private final double getLevelAdjustment(PriceCalculator si, int target) {
        if (target == MessageConstants.Values.instance.getFirstValue()) {
            return si.getBidOffset();
        }
        return target == MessageConstants.Values.instance.getSecondValue() ? si.getAskOffset() : 0.0;
    }

    /**
     * Turns a pip offset into a price step: with a tick size of 0.0001, an offset of 3 becomes
     * 0.0003. Other units use the offset unscaled.
     */
    private final double getPipFactor(PriceCalculator si, SymbolInfo symbol) {
        return si.getOffsetUnit() == ValueUnit.PIPS ? symbol.getDefaultTickGroup().getTickSize() : 1.0;
    }

    /**
     * Measures in ticks how far the calculator's price lies from the order's limit. For an ask
     * target, the best bid from the box (or the quote's bid price when none exists) goes into
     * calculateBuyPrice. For a bid target, the best ask goes into calculateSellPrice. For example,
     * 10050 ticks for the derived price against 10047 for the limit gives 3.
     */
    private final long calcTickDiff(PriceCalculator si, OrderRecord order, int target, SymbolInfo symbol) {
        AppContainer container = ApiManager.INSTANCE.getAppContainer();
        double priceAt = 0.0;
        if (target == MessageConstants.Values.instance.getSecondValue()) {
            OrderRecord orderRecord = container.getLevel2Box().bestBid;
            Double bestPrice = orderRecord == null ? null : orderRecord.getLimit();
            if (bestPrice == null) {
                bestPrice = QuoteData.getBidPriceAt$default(symbol.getPrimaryCalc(), si, false, 2, null);
            }
            priceAt = si.calculateBuyPrice(bestPrice.doubleValue(), order.getLimit(), symbol, true);
        } else if (target == MessageConstants.Values.instance.getFirstValue()) {
            OrderRecord orderRecord = container.getLevel2Box().bestAsk;
            Double bestPrice = orderRecord == null ? null : orderRecord.getLimit();
            if (bestPrice == null) {
                bestPrice = QuoteData.getAskPriceAt$default(symbol.getPrimaryCalc(), si, false, 2, null);
            }
            priceAt = si.calculateSellPrice(order.getLimit(), bestPrice.doubleValue(), symbol, true);
        }

        // Any other target yields no shift.
        return target == MessageConstants.Values.instance.getSecondValue()
                || target == MessageConstants.Values.instance.getFirstValue() ?
                symbol.getTicksForPrice(priceAt) - symbol.getTicksForPrice(order.getLimit()) : 0L;
    }

    /**
     * Uses the same derivation as calcTickDiff, but with the calculator's last flag false, and
     * returns a price difference instead of ticks; for other targets priceAt stays the limit, so
     * the result is 0.0.
     */
    private final double calcPriceDiff(PriceCalculator si, OrderRecord order, int target, SymbolInfo symbol) {
        AppContainer container = ApiManager.INSTANCE.getAppContainer();
        double priceAt = order.getLimit();
        if (target == MessageConstants.Values.instance.getSecondValue()) {
            OrderRecord orderRecord = container.getLevel2Box().bestBid;
            Double bestPrice = orderRecord == null ? null : orderRecord.getLimit();
            if (bestPrice == null) {
                bestPrice = QuoteData.getBidPriceAt$default(symbol.getPrimaryCalc(), si, false, 2, null);
            }
            priceAt = si.calculateBuyPrice(bestPrice.doubleValue(), order.getLimit(), symbol, false);
        } else if (target == MessageConstants.Values.instance.getFirstValue()) {
            OrderRecord orderRecord = container.getLevel2Box().bestAsk;
            Double bestPrice = orderRecord == null ? null : orderRecord.getLimit();
            if (bestPrice == null) {
                bestPrice = QuoteData.getAskPriceAt$default(symbol.getPrimaryCalc(), si, false, 2, null);
            }
            priceAt = si.calculateSellPrice(order.getLimit(), bestPrice.doubleValue(), symbol, false);
        }
        return target == MessageConstants.Values.instance.getSecondValue()
                || target == MessageConstants.Values.instance.getFirstValue() ?
                priceAt - order.getLimit() : 0.0;
    }

    /**
     * Ignores the record unless its timestamp equals the subscribed symbol id. A change of source
     * type (1 for quote-built, 2 for level-2) wipes both sides first, so the first level-2 entry
     * discards the synthetic quote records.
     */
    private final void applyLevel2Update(OrderRecord message, int type, boolean shouldPublish) {
        SymbolInfo symbolInfo = symbol;
        if (symbolInfo == null) return;
        if (message.getTimestamp() != symbolInfo.getSymbolId().getLongValue()) {
            return;
        }
        if (state != type) {
            getLevel2Asks().clear();
            getLevel2Bids().clear();
            state = type;
        }

        // Only TypeA records go to bids; any other state, TypeB included, lands on the ask side.
        // An active record deletes its key, while an inactive one inserts or replaces it.
        if (message.getState() != OrderRecord.Companion.getTypeA()) {
            if (!message.isActive()) {
                getLevel2Asks().put(message.getSymbol(), message);
            } else {
                getLevel2Asks().remove(message.getSymbol());
            }
        } else {
            if (!message.isActive()) {
                getLevel2Bids().put(message.getSymbol(), message);
            } else {
                getLevel2Bids().remove(message.getSymbol());
            }
        }
        // Batch callers pass false and publish once after the whole batch.
        if (shouldPublish) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(StatusNone.INSTANCE);
        }
    }

    /**
     * Accepts a snapshot only when its sequence equals the subscribed symbol id.
     */
    private final void applyLevel2Message(OrderBookSnapshot message) {
        if (symbol == null) return;

        long sequence = message.getSequence();
        SymbolInfo symbolInfo = symbol;

        boolean isValid = symbolInfo != null && symbolInfo.getSymbolId() != null
                && sequence == symbolInfo.getSymbolId().getLongValue();

        if (!isValid) return;

        // Setting state 2 before the per-record calls below keeps them from clearing the book
        // partway through a batch.
        state = 2;

        // Version 1 is a full snapshot: both sides are rebuilt from the lists, and each record is
        // routed by the list it came from rather than by its state.
        if (message.getVersion() == 1) {
            List<OrderRecord> askItems = message.getAsks();
            List<OrderRecord> bidItems = message.getBids();
            level2Asks.clear();
            level2Bids.clear();
            for (OrderRecord record : bidItems) {
                if (!record.isActive()) {
                    level2Bids.put(record.getSymbol(), record);
                } else {
                    level2Bids.remove(record.getSymbol());
                }
            }

            for (OrderRecord record : askItems) {
                if (!record.isActive()) {
                    level2Asks.put(record.getSymbol(), record);
                } else {
                    level2Asks.remove(record.getSymbol());
                }
            }
        } else {
            // Other versions are incremental: each record goes through applyLevel2Update, which
            // routes by record state and checks each timestamp, while publishing waits until the
            // end.
            for (OrderRecord it : message.getAsks()) {
                applyLevel2Update(it, 2, false);
            }

            for (OrderRecord it : message.getBids()) {
                applyLevel2Update(it, 2, false);
            }
        }
        // One event per accepted snapshot, whichever branch ran.
        ApiManager.INSTANCE.getNotificationManager().onEvent(StatusNone.INSTANCE);
    }

    /**
     * Also clears the cached best records, so calcLevelAdjustment returns the price unchanged until
     * the books are sorted again.
     */
    private final void reset() {
        symbol = null;
        // Returning to state 1 lets the next subscribe's onQuote seed the book again.
        state = 1;
        level2Asks.clear();
        level2Bids.clear();
        bestAsk = null;
        bestBid = null;
    }

    /**
     * Adjusts given symbol price based on account offset adjustment type.
     */
    public final double adjustPrice(Position account,
                                    SymbolInfo si,
                                    double priceAt, int target) {


        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(si, "si");
        try {
            // Without a calculator for this symbol, the price is returned unchanged.
            PriceCalculator calculator = account.evaluate(si);
            if (calculator == null) return priceAt;


            // True only for pip offsets on a symbol with tick groups; those offsets are applied as
            // tick steps rather than multiplied by the tick size.
            boolean hasCustomTickGroups = calculator.getOffsetUnit() == ValueUnit.PIPS &&
                    si.getTickGroups() != null;

            double adjusted;
            switch (calculator.getFixingType()) {
                case NOT_FIXED:
                    // Basis-point offsets scale with the price: at 100 with a bid offset of 5, the
                    // bid side gets 100 - 5*100/10000 = 99.95. Any target other than the first
                    // value takes the ask formula.
                    if (calculator.getOffsetUnit() == ValueUnit.BASIS_POINTS ||
                            calculator.getOffsetUnit() == ValueUnit.BASIS_POINTS_POST_EXECUTION) {
                        adjusted = target == MessageConstants.Values.instance.getFirstValue() ?
                                priceAt - ((calculator.getBidOffset() * priceAt) / 10000) :
                                priceAt + ((calculator.getAskOffset() * priceAt) / 10000);
                    } else if (hasCustomTickGroups) {
                        adjusted = si.applyTickOffset(priceAt, getLevelAdjustment(calculator, target));
                    } else {
                        // For example, 1.2000 plus an ask offset of 3 pips at a tick size of
                        // 0.0001 gives 1.2003.
                        adjusted = priceAt + getLevelAdjustment(calculator, target) *
                                getPipFactor(calculator, si);
                    }
                    break;
                case BID_ASK:
                case LIMEN:
                case ASK:
                case BID:
                    // The remaining fixing types shift relative to the best level-2 prices; the
                    // pip flag reduces to the unit being PIPS, since hasCustomTickGroups already
                    // requires that.
                    adjusted = calcLevelAdjustment(account, calculator, priceAt, si, target,
                            hasCustomTickGroups || calculator.getOffsetUnit() == ValueUnit.PIPS);
                    break;
                default:
                    // This exception is caught below like any other.
                    throw new NoWhenBranchMatchedException();
            }

            // Rounds to the point size of the tick group that contains the adjusted value, not the
            // original price.
            return NumberUtils.roundToTick(adjusted, si.getTickGroupFor(java.math.BigDecimal.valueOf(adjusted)).getPointSize());
        } catch (Exception e) {
            // Any failure, including an unknown fixing type, is logged and the unadjusted price is
            // returned.
            ApiManager.INSTANCE.getPositionManager().logError("Symbols", e);
        }

        return priceAt;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
