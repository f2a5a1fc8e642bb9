/*
 * Picks the MarkupSettings for a SymbolInfo by trying two integer-keyed maps in turn and then a
 * single fallback. getAccountsByExchange hands out the map field itself, so entries put into it
 * change later findAccount results. The fallback and the account name come in through setters.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.messages.MarkupSettings;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AssetAccountResolver {
    private MarkupSettings fallbackAccount;
    private String accountName;
    private long lastUpdated = -1;
    /**
     * Despite its name, findAccount looks this map up by instrument id, so its keys must be
     * instrument ids; accountsByMarket is looked up by market id.
     */
    private Map<Integer, MarkupSettings> accountsByExchange = new LinkedHashMap();
    private Map<Integer, MarkupSettings> accountsByMarket = new LinkedHashMap();

    /**
     * Checks the instrument id first, then the market id, then fallbackAccount. The first non-null
     * hit wins, and null is returned when all three miss.
     */
    public final MarkupSettings findAccount(SymbolInfo symbolInfo) {
        MarkupSettings marketAccount;
        Intrinsics.checkNotNullParameter(symbolInfo, "symbol");
        MarkupSettings exchangeAccount = this.accountsByExchange.get(symbolInfo.getInstrument().getInstrumentId());
        // A hit in an earlier source hides every later one. An instrument with entries in both
        // maps gets the instrument entry. fallbackAccount, which may itself be null, is reached
        // only when both lookups return null.
        return exchangeAccount != null ? exchangeAccount : (marketAccount = this.accountsByMarket.get(symbolInfo.getInstrument().getMarketId())) != null ? marketAccount : this.fallbackAccount;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void setFallbackAccount(MarkupSettings markupSettings) {
        this.fallbackAccount = markupSettings;
    }

    public final Map<Integer, MarkupSettings> getAccountsByExchange() {
        return this.accountsByExchange;
    }
}
