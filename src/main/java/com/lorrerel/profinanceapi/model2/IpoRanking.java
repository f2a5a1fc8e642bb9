/*
 * Mutable holder for four optional Double rankings, each null when unknown. equals and hashCode
 * compare the values and treat two null fields as equal. The no-argument constructor goes through
 * the mask constructor so that all four start null.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IpoRanking {
    private Double firstDayChange;
    private Double ranking30day;
    private Double ranking60day;
    private Double ranking120day;

    public IpoRanking() {
        // Mask 15 is 1 + 2 + 4 + 8, setting all four default bits, so every argument is replaced
        // by null and the nulls passed here are ignored.
        this(null, null, null, null, 15, null);
    }

    public IpoRanking(Double firstDayChange, Double ranking30day, Double ranking60day, Double ranking120day) {
        this.firstDayChange = firstDayChange;
        this.ranking30day = ranking30day;
        this.ranking60day = ranking60day;
        this.ranking120day = ranking120day;
    }

    public IpoRanking(Double firstDayChange, Double ranking30day, Double ranking60day, Double ranking120day, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults firstDayChange, bit 2 ranking30day, bit 4 ranking60day and bit 8
        // ranking120day to null; a clear bit keeps the passed value. Example: mask 6 keeps
        // firstDayChange and ranking120day and nulls the two middle fields.
        this((mask & 1) != 0 ? null : firstDayChange, (mask & 2) != 0 ? null : ranking30day, (mask & 4) != 0 ? null : ranking60day, (mask & 8) != 0 ? null : ranking120day);
    }

    public final Double getFirstDayChange() {
        return this.firstDayChange;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpoRanking)) {
            return false;
        }
        IpoRanking ipoRanking = (IpoRanking) obj;
        if (!Intrinsics.areEqual(this.firstDayChange, ipoRanking.firstDayChange)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ranking30day, ipoRanking.ranking30day)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ranking60day, ipoRanking.ranking60day)) {
            return false;
        }
        return Intrinsics.areEqual(this.ranking120day, ipoRanking.ranking120day);
    }

    /**
     * Null fields hash as 0 and are folded with the 31 multiplier in declaration order. This
     * matches equals, which compares the same four fields null-safely.
     */
    public int hashCode() {
        Double d = this.firstDayChange;
        int i = 0;
        int hashCode = (d == null ? 0 : d.hashCode()) * 31;
        Double ranking30 = this.ranking30day;
        int hashCode2 = (hashCode + (ranking30 == null ? 0 : ranking30.hashCode())) * 31;
        Double ranking60 = this.ranking60day;
        int hashCode3 = (hashCode2 + (ranking60 == null ? 0 : ranking60.hashCode())) * 31;
        Double ranking120 = this.ranking120day;
        if (ranking120 != null) {
            i = ranking120.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        // The printed label is "IPORanking", not the class name's spelling, so log searches need
        // that form.
        return "IPORanking(firstDayChange=" + this.firstDayChange + ", ranking30day=" + this.ranking30day + ", ranking60day=" + this.ranking60day + ", ranking120day=" + this.ranking120day + ')';
    }
}
