/*
 * Holds the live quote of one instrument (bid, ask, last price, volume and time) behind the Quote
 * interface, keyed by the owner key given at construction. Equality and hashing use that key
 * alone, so two quotes with the same key collide in sets and maps whatever their prices, and the
 * price setters can run while a quote sits in one. getOwnerKey reads the session settings through
 * ApiManager to swap the key for a linked id that has a position entry. The sector and type
 * getters fall back to the instrument reached through getSymbol when no value was set here.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public abstract class BaseInstrument implements Quote {

    /**
     * Cache for getOwnerKey. It stays null until a key with a position entry is found, so the
     * lookup repeats on every call until then.
     */
    private SymbolID resolvedKey;

    private Integer orderQuantity;

    private Integer sectorId;

    private String label;

    private Double bid;

    private Double ask;

    private int quantity;

    private Double lastPrice;

    private Long volume;

    private long time;

    private final SymbolID ownerKey;

    /**
     * The only place ownerKey is set. The public constructor below delegates here and ignores its
     * marker argument.
     */
    private BaseInstrument(long time, SymbolID ownerKey) {
        this.time = time;
        this.ownerKey = ownerKey;
    }

    public BaseInstrument(long time, SymbolID ownerKey, DefaultConstructorMarker defaultConstructorMarker) {
        this(time, ownerKey);
    }

    @Override
    public Double getBid() {
        return this.bid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setBid(Double bid) {
        this.bid = bid;
    }

    public void setOrderQuantity(Integer orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Double getAsk() {
        return this.ask;
    }

    public void setAsk(Double ask) {
        this.ask = ask;
    }

    public void setSectorId(Integer sectorId) {
        this.sectorId = sectorId;
    }

    @Override
    public int getQuantity() {
        return this.quantity;
    }

    public void setLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
    }

    @Override
    public Double getLastPrice() {
        return this.lastPrice;
    }

    @Override
    public Long getVolume() {
        return this.volume;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and arguments of another type return false.
        if (!(obj instanceof BaseInstrument)) {
            return false;
        }
        BaseInstrument baseInstrument = (BaseInstrument) obj;
        // Prices, time and the resolved key play no part. Only the constructor's owner key counts,
        // which matches hashCode.
        return Intrinsics.areEqual(baseInstrument.ownerKey, this.ownerKey);
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public int hashCode() {
        // Requires a non-null owner key. equals, by contrast, treats two null keys as equal.
        return this.ownerKey.hashCode();
    }

    // Falls back to an alias id that has a known symbol; the owner key is cached only when it is known itself
    @Override
    public SymbolID getOwnerKey() {
        SymbolID symbolID = this.resolvedKey;
        if (symbolID == null) {
            // Example: ownerKey id 5 has no position entry and linkedIds maps 5 to {7, 9}. Each
            // linked id is paired with ownerKey's long value, and the first SymbolID that has a
            // position entry is cached and returned. When several match, HashSet iteration order
            // decides which one wins.
            if (ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(this.ownerKey) == null) {
                HashSet<Integer> hashSet = ApiManager.INSTANCE.getSessionManager().getSettings().getLinkedIds().get(this.ownerKey.getId());
                if (hashSet != null) {
                    for (Number number : hashSet) {
                        SymbolID symbolID2 = new SymbolID(number.intValue(), this.ownerKey.getLongValue(), false, 0, 12, null);
                        if (ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(symbolID2) != null) {
                            this.resolvedKey = symbolID2;
                            return symbolID2;
                        }
                    }
                }
                // Nothing matched, so the raw key is returned without caching and the next call
                // looks again, for example once positions have loaded.
                return this.ownerKey;
            }
            symbolID = this.ownerKey;
            this.resolvedKey = symbolID;
        }
        return symbolID;
    }

    @Override
    public SymbolInfo getSymbol() {
        // Delegates to the Quote interface's default implementation, which getSectorId and
        // getTypeId both depend on.
        return Quote.DefaultImpls.getSymbol(this);
    }

    public Integer getSectorId() {
        // A value set here wins. Otherwise the sector of the symbol's instrument is read on each
        // call and never stored.
        Integer sectorId = this.sectorId;
        if (sectorId == null) {
            SymbolInfo symbol = getSymbol();
            if (symbol != null) {
                Instrument instrument = symbol.getInstrument();
                if (instrument != null) {
                    return instrument.getSectorId();
                }
            }
            sectorId = null;
        }
        return sectorId;
    }

    private Double change;
    private long order;
    private Long tradesCount;
    private Integer typeId;

    public Double getChange() {
        return this.change;
    }

    public long getOrder() {
        return this.order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    /** The place the screener's results numbered it with (setOrder), which ScreenerSort sorts by. */
    public long getSortValue() {
        return this.order;
    }

    /** The resolved owner key, as getOwnerKey(). */
    public SymbolID getSymbolId() {
        return getOwnerKey();
    }

    public Long getTradesCount() {
        return this.tradesCount;
    }

    /** The instrument type id given, else that of the symbol's instrument (null without a symbol). */
    public Integer getTypeId() {
        if (this.typeId == null) {
            SymbolInfo symbol = getSymbol();
            return symbol != null && symbol.getInstrument() != null ? Integer.valueOf(symbol.getInstrument().getTypeId()) : null;
        }
        return this.typeId;
    }
}
