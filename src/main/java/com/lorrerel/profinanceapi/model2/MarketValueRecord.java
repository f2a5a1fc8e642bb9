/*
 * Serializable value record built on BaseInstrument that maps its own stored numbers onto the base
 * accessors. lastValue serves as both the bid and the price, and avgValue serves as both the
 * change and the value. prevValue and weight are plain properties. Because of these aliases,
 * setPrice and setLastValue write the same field, and so do setValue and setAvgValue.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.Objects;

public final class MarketValueRecord extends BaseInstrument implements Serializable {
    private Double lastValue;
    private Double prevValue;
    private Double avgValue;

    private MarketValueRecord(long timestamp, SymbolID symbolID) {
        super(timestamp, symbolID, null);
    }

    /**
     * Public entry point that only forwards to the private constructor; the marker argument is not
     * used.
     */
    public MarketValueRecord(long timestamp, SymbolID symbolID, DefaultConstructorMarker marker) {
        this(timestamp, symbolID);
    }

    @Override
    public Double getBid() {
        return this.lastValue;
    }

    public void setLastValue(Double lastValue) {
        this.lastValue = lastValue;
    }

    public final void setPrevValue(Double prevValue) {
        this.prevValue = prevValue;
    }

    public final void setAvgValue(Double avgValue) {
        this.avgValue = avgValue;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided entirely by BaseInstrument, and none of the four fields declared
        // here take part in it.
        return super.equals(obj);
    }

    public final Double getPrevValue() {
        return this.prevValue;
    }

    public final Double getAvgValue() {
        return this.avgValue;
    }

    public int hashCode() {
        // The hash covers the owner key and the current prevValue, lastValue (through getBid) and
        // avgValue, but not weight. Calling those value setters therefore changes the hash of a
        // record already stored in a hash-based collection.
        return Objects.hash(getOwnerKey(), this.prevValue, getBid(), this.avgValue);
    }

    private Double weight;

    /** The price (= the bid, lastValue). */
    public final Double getPrice() {
        return this.lastValue;
    }

    public final void setPrice(Double price) {
        this.lastValue = price;
    }

    /** The value: the change in percent (= avgValue), which the heatmap colours and shows. */
    public final Double getValue() {
        return this.avgValue;
    }

    public final void setValue(Double value) {
        this.avgValue = value;
    }

    /** The day's change in percent that the heatmap colours a tile by: the value (avgValue). */
    @Override
    public Double getChange() {
        return this.avgValue;
    }

    public final Double getWeight() {
        return this.weight;
    }

    public final void setWeight(Double weight) {
        this.weight = weight;
    }
}
