/*
 * Holds one quote entry: its numeric values, its symbol and a sorted map from exchange name to
 * SymbolID. It resolves related data from the session settings held by ApiManager. findInstrument
 * looks up a QuoteSnapshot by symbol, and resolveQuote turns that snapshot into a SymbolID and
 * then a SymbolInfo, trying linked ids on a miss and caching the first hit. getBrokerCode reads
 * the instrument name from that result, getDefaultExchange uses the broker code to choose a map
 * key, and findSellQuote looks up the SymbolInfo for the chosen exchange. getLowerValue and
 * getUpperValue derive a range from baseValue and adjustment.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Quote3 {
    private int index = -1;

    private int position = -1;
    private double baseValue;
    private double secondaryValue;
    private double adjustment;
    private String symbol = "";

    private String exchangeName;

    private SortedMap<String, SymbolID> sellExchangesInfo;
    /**
     * Once resolveQuote stores a result here, it returns that result on every later call, even if
     * setSymbol changes the symbol afterwards. A failed lookup stores nothing, so it is retried on
     * each call.
     */
    private SymbolInfo cachedQuote;

    public Quote3() {
        // Keys sort by natural String order, which is why the fallback in getDefaultExchange picks
        // the alphabetically first exchange name.
        this.sellExchangesInfo = MapsKt.sortedMapOf(new Pair[0]);
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final double getBaseValue() {
        return this.baseValue;
    }

    public final void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public final double getSecondaryValue() {
        return this.secondaryValue;
    }

    public final void setSecondaryValue(double secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public final double getAdjustment() {
        return this.adjustment;
    }

    public final void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setSymbol(String symbol) {
        Intrinsics.checkNotNullParameter(symbol, "<set-?>");
        this.symbol = symbol;
    }

    public final SortedMap<String, SymbolID> getSellExchangesInfo() {
        return this.sellExchangesInfo;
    }

    public final void setSellExchangesInfo(SortedMap<String, SymbolID> sellExchangesInfo) {
        Intrinsics.checkNotNullParameter(sellExchangesInfo, "<set-?>");
        this.sellExchangesInfo = sellExchangesInfo;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final String getExchangeName() {
        return this.exchangeName;
    }

    public final void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public final Double getPrice() {
        QuoteSnapshot quote = this.findInstrument();
        // Returns null when the session has no snapshot for this symbol, and otherwise the
        // snapshot's bid price.
        return quote == null ? null : quote.getBidPrice();
    }

    public final QuoteSnapshot findInstrument() {
        return (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getSettings().getPortfoliosByName().get(this.symbol);
    }

    public final SymbolInfo resolveQuote() {
        SymbolInfo cached = this.cachedQuote;
        // A cached hit skips every settings lookup below.
        if (cached != null) {
            return cached;
        }
        QuoteSnapshot quote = this.findInstrument();
        SymbolID key;
        if (quote == null) {
            key = null;
        } else {
            key = quote.toInstrumentKey();
        }
        if (key == null) {
            return null;
        }

        SymbolInfo info = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(key);
        if (info == null) {
            // Fall back to the related ids that share the key's second component.
            HashSet<Integer> relatedIds = (HashSet<Integer>) ApiManager.INSTANCE.getSessionManager().getSettings().getLinkedIds().get(key.getId());
            if (relatedIds != null) {
                // HashSet iteration order is not insertion order. When several related keys
                // resolve, which one gets cached does not depend on the order in which the ids
                // were added.
                for (Number number : relatedIds) {
                    int id = number.intValue();
                    SymbolID relatedKey = new SymbolID(id, key.getLongValue(), false, 0, 12, null);
                    SymbolInfo related = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(relatedKey);
                    if (related == null) {
                        continue;
                    }
                    this.cachedQuote = related;
                    return related;
                }
            }
            return null;
        }
        this.cachedQuote = info;
        return info;
    }

    public final SymbolInfo findSellQuote() {
        String ex = this.exchangeName;
        // An explicit exchangeName wins. Otherwise getDefaultExchange decides, and it may return
        // "-" when no broker code resolves.
        String exchange = ex == null ? this.getDefaultExchange() : ex;

        SymbolID key = this.sellExchangesInfo.get(exchange);
        if (key == null) {
            return null;
        }
        SymbolInfo info = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(key);
        if (info == null) {
            return null;
        }
        return info;
    }

    public final double getLowerValue() {
        // Examples with baseValue 100: adjustment 5 gives 100 here and 105 from getUpperValue.
        // Adjustment -5 gives 95 from both. NaN gives 100 from both.
        return this.adjustment >= 0.0 || Double.isNaN(this.adjustment) ? this.baseValue : this.baseValue - Math.abs(this.adjustment);
    }

    public final double getUpperValue() {
        return Double.isNaN(this.adjustment) ? this.baseValue : this.baseValue + this.adjustment;
    }

    public final String getBrokerCode() {
        SymbolInfo symbolInfo = this.resolveQuote();
        // "-" is returned when resolveQuote finds nothing, or when the instrument or its name is
        // null.
        String code = "-";
        if (symbolInfo != null) {
            Instrument instrument = symbolInfo.getInstrument();
            if (instrument != null) {
                String name = instrument.getName();
                if (name != null) {
                    code = name;
                }
            }
        }

        return code;
    }

    public final String getDefaultExchange() {
        String exchange;
        // Example with keys B and C: broker code C picks C, and broker code X picks B, the first
        // sorted key. With an empty map, the broker code is returned as is, possibly "-".
        // getBrokerCode runs resolveQuote, so after a first successful resolve the second call
        // here is served from the cache.
        if (!this.sellExchangesInfo.isEmpty()) {
            if (this.sellExchangesInfo.containsKey(this.getBrokerCode())) {
                exchange = this.getBrokerCode();
            } else {
                Set<String> keys = this.sellExchangesInfo.keySet();
                exchange = (String) kotlin.collections.CollectionsKt.first((Iterable) keys);
            }
        } else {
            exchange = this.getBrokerCode();
        }

        return exchange;
    }
}
