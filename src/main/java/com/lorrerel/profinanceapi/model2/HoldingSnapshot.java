/*
 * Serializable holding record whose quantity is fixed at construction while every other field is
 * mutable; withQuantity makes a copy with a new quantity. getChangePercent compares basePrice with
 * the live last price of the instrument found in the session's positions map under accountKey. Its
 * result therefore changes as that session data changes, and it is null whenever an input is
 * missing.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.utils.StringUnescaper;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HoldingSnapshot implements Serializable {
    /**
     * Final, so the only way to change the quantity is to build a new object, as withQuantity
     * does.
     */
    private final double quantity;
    private Long accountId;
    private String symbol;
    private String currency;
    private String exchange;
    private String region;
    private Double openPrice;
    private Double basePrice;
    private Date tradeDate;
    private SymbolID accountKey;
    /**
     * Kept apart from the instrument that lookupInstrument fetches by accountKey; getChangePercent
     * uses the looked-up one, not this field.
     */
    private SymbolInfo instrument;
    private Map<Integer, IpoRanking> rankings;

    public HoldingSnapshot(double quantity) {
        this.quantity = quantity;
        this.rankings = new LinkedHashMap();
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final HoldingSnapshot withQuantity(double quantity) {
        // The copy gets the new quantity and the same references for every other field. The
        // rankings map, Date, SymbolID and SymbolInfo objects are shared, so adding to the
        // rankings of either snapshot shows up in both.
        HoldingSnapshot holdingSnapshot = new HoldingSnapshot(quantity);
        holdingSnapshot.setAccountId(getAccountId());
        holdingSnapshot.setSymbol(getSymbol());
        holdingSnapshot.setCurrency(getCurrency());
        holdingSnapshot.setExchange(getExchange());
        holdingSnapshot.setRegion(getRegion());
        holdingSnapshot.setOpenPrice(getOpenPrice());
        holdingSnapshot.setBasePrice(getBasePrice());
        holdingSnapshot.setTradeDate(getTradeDate());
        holdingSnapshot.setAccountKey(getAccountKey());
        holdingSnapshot.setInstrument(getInstrument());
        holdingSnapshot.setRankings(getRankings());
        return holdingSnapshot;
    }

    public final void setAccountKey(SymbolID symbolID) {
        this.accountKey = symbolID;
    }

    public final void setInstrument(SymbolInfo symbolInfo) {
        this.instrument = symbolInfo;
    }

    public final void setOpenPrice(Double openPrice) {
        this.openPrice = openPrice;
    }

    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final void setRankings(Map<Integer, IpoRanking> rankings) {
        // Rejects null, so getRankings never returns null; the constructor starts it as an empty
        // LinkedHashMap.
        Intrinsics.checkNotNullParameter(rankings, "<set-?>");
        this.rankings = rankings;
    }

    public final Long getAccountId() {
        return this.accountId;
    }

    public final void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final String getRegion() {
        return this.region;
    }

    public final Double getOpenPrice() {
        return this.openPrice;
    }

    public final Double getBasePrice() {
        return this.basePrice;
    }

    public final Date getTradeDate() {
        return this.tradeDate;
    }

    public final void setTradeDate(Date date) {
        this.tradeDate = date;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final Double getChangePercent() {
        Double lastPrice;
        Double changePercent;
        QuoteData primaryCalc;
        // A null result comes from any of these: accountKey is unset, the key has no instrument in
        // the session, the instrument has no primary calc, or that calc has no last price.
        SymbolInfo lookupInstrument = lookupInstrument();
        if (lookupInstrument == null || (primaryCalc = lookupInstrument.getPrimaryCalc()) == null) {
            lastPrice = null;
        } else {
            lastPrice = primaryCalc.getLastPrice();
        }
        if (lastPrice == null) {
            return null;
        }
        double doubleValue = lastPrice.doubleValue();
        Double d = this.basePrice;
        if (d != null) {
            // A base price near zero is treated like a missing one, so the division below never
            // runs with a denominator close to zero and the method returns null instead.
            d = !StringUnescaper.NumberUtils.isNearZero(d.doubleValue()) ? d : null;
        }
        if (d == null) {
            changePercent = null;
        } else {
            // Example: last price 105 and base price 100 give (105 - 100) / 100 * 100 = 5.0; a
            // last price of 90 gives -10.0.
            changePercent = Double.valueOf(((doubleValue - d.doubleValue()) / d.doubleValue()) * 100.0d);
        }
        return changePercent;
    }

    public final SymbolID getAccountKey() {
        return this.accountKey;
    }

    public final SymbolInfo lookupInstrument() {
        SymbolInfo symbolInfo;
        // With no accountKey there is nothing to look up, so null is returned without touching the
        // session. Otherwise the result is whatever the session's positions map holds for this key
        // at call time, or null if there is no entry.
        if (this.accountKey == null) {
            symbolInfo = null;
        } else {
            symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(getAccountKey());
        }
        return symbolInfo;
    }

    public final SymbolInfo getInstrument() {
        return this.instrument;
    }

    public final Map<Integer, IpoRanking> getRankings() {
        return this.rankings;
    }
}
