package com.lorrerel.profinanceapi.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentTypeLimits {

    @SerializedName(value="limits")
    private final List<InstrumentTypeLimit> limits;

    /**
     * Mask 1 makes the list come from CollectionsKt.emptyList() instead of the null argument. Gson builds
     * through this constructor, so JSON without a "limits" key keeps that list.
     */
    public InstrumentTypeLimits() {
        this(null, 1, null);
    }

    public InstrumentTypeLimits(List<InstrumentTypeLimit> limits) {
        Intrinsics.checkNotNullParameter(limits, "limits");
        this.limits = limits;
    }

    // Default-argument constructor: bit 0 of mask selects the default list
    public InstrumentTypeLimits(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public final List<InstrumentTypeLimit> getLimits() {
        return limits;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstrumentTypeLimits)) {
            return false;
        }
        InstrumentTypeLimits that = (InstrumentTypeLimits)other;
        if(!Intrinsics.areEqual(limits, that.limits)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the list, so holders with the same limits in the same order are equal and
        // hash alike.
        return limits.hashCode();
    }

    @Override
    public String toString() {
        return "InstrumentTypeLimits(limits=" + limits + ")";
    }

    /** The limits, as getLimits(). */
    public final List<InstrumentTypeLimit> getItems() {
        return getLimits();
    }
}
