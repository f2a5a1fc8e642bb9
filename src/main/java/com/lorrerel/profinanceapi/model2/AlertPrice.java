/*
 * Holds one screener result on top of BaseInstrument by mapping its own fields onto the base quote
 * getters. lowerBound serves as both bid and change, upperBound or else price serves as ask, and
 * target serves as last price. Volume is timestamp, tradesCount or the base volume, in that order.
 * setVolume writes both the last price and the base volume. equals defers to the base class, while
 * hashCode mixes the owner key with the three price getters.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.Objects;

public final class AlertPrice extends BaseInstrument implements Serializable {
    private Double lowerBound;
    private Double target;
    private Double upperBound;
    private Long timestamp;


    @Override
    @Nullable
    public Double getBid() {
        // The same field that getChange and setChange read and write.
        return lowerBound;
    }

    public void setLowerBound(@Nullable Double lowerBound) {
        this.lowerBound = lowerBound;
    }

    public void setTimestamp(@Nullable Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    @Nullable
    public Double getAsk() {
        // a screener's result has no bounds: its price is the one shown
        return upperBound != null ? upperBound : price;
    }

    public void setUpperBound(@Nullable Double upperBound) {
        this.upperBound = upperBound;
    }

    /**
     * Returns the sign of the ask, not a count: 1 for a positive ask, 0 for null or 0.0, and -1
     * for a negative ask. Double.compare also gives -1 for -0.0 and 1 for NaN.
     */
    @Override
    public int getQuantity() {
        Double ask = getAsk();
        return ask == null ? 0 : Double.compare(ask, (double)0.0F);
    }

    public void setTarget(@Nullable Double target) {
        this.target = target;
    }

    @Override
    @Nullable
    public Double getLastPrice() {
        // Both setTarget and setVolume write target.
        return target;
    }


    @Override
    @Nullable
    public Long getVolume() {
        // a screener's result counts its trades (most traded) or its volume (top volume)
        return this.timestamp != null ? this.timestamp : this.tradesCount != null ? this.tradesCount : super.getVolume();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Reads through getAsk, so a null upperBound hashes with price instead.
        return Objects.hash(new Object[]{getOwnerKey(), getLastPrice(), getAsk(), getBid()});
    }

    private AlertPrice(long ownerKey, SymbolID symbolID) {
        // Passes null as the base constructor's third argument.
        super(ownerKey, symbolID, null);
    }

    /**
     * Public entry point. The marker is not read.
     */
    public AlertPrice(long ownerKey, SymbolID symbolID, DefaultConstructorMarker constructorMarker) {
        this(ownerKey, symbolID);
    }

    private Double price;
    private Long tradesCount;

    /** A screener's change is the quote's bid (its Change % column). */
    public final Double getChange() {
        return this.lowerBound;
    }

    public final void setChange(Double change) {
        this.lowerBound = change;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final Long getTradesCount() {
        return this.tradesCount;
    }

    public final void setTradesCount(Long tradesCount) {
        this.tradesCount = tradesCount;
    }

    /**
     * A top-volume result's volume: the Volume column shows and sorts it as the last price; the
     * quote's whole-number volume ranks the results.
     */
    public final void setVolume(Double volume) {
        this.target = volume;
        // Example: 1234.9 sets target to 1234.9 and the base volume to 1234, since longValue
        // truncates toward zero. getVolume still prefers timestamp or tradesCount when either is
        // set.
        super.setVolume(volume == null ? null : Long.valueOf(volume.longValue()));
    }

    private String countryId;
    private Integer currencyId;
    private Integer groupId;

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public final void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
