/*
 * Gson-mapped value pairing an instrument type id and an amount type with a numeric limit,
 * compared, hashed and printed by all three fields.
 */
package com.lorrerel.profinanceapi.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentTypeLimit {

    @SerializedName(value="instrumentTypeId")
    private int instrumentTypeId;

    @SerializedName(value="amountType")
    private String amountType;

    @SerializedName(value="limit")
    private double limit;

    public final int getInstrumentTypeId() {
        return instrumentTypeId;
    }

    public final double getLimit() {
        return limit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstrumentTypeLimit)) {
            return false;
        }
        InstrumentTypeLimit that = (InstrumentTypeLimit)other;
        if(instrumentTypeId != that.instrumentTypeId) {
            return false;
        }
        // areEqual accepts nulls, so two limits whose amountType is null on both sides count as
        // equal here.
        if(!Intrinsics.areEqual(amountType, that.amountType)) {
            return false;
        }
        // Boxed comparison: equals() semantics, not numeric ==
        if(!Intrinsics.areEqual((Object) Double.valueOf(limit), (Object) Double.valueOf(that.limit))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses Double.hashCode, which agrees with the boxed comparison in equals: two NaN limits
        // hash alike, and 0.0 and -0.0 hash differently, just as they compare unequal. A null
        // amountType adds 0 before the second multiply by 31.
        return (Integer.hashCode(this.instrumentTypeId) * 0x1F + (this.amountType == null ? 0 : this.amountType.hashCode())) * 0x1F + Double.hashCode(limit);
    }

    @Override
    public String toString() {
        return "InstrumentTypeLimit(instrumentTypeId=" + instrumentTypeId + ", amountType=" + amountType + ", limit=" + limit + ")" ;
    }
}
