/*
 * Immutable value pairing a double percent with a long date, with equality, hashing and toString
 * based on both fields.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioPerformanceReturnData {
    private final double percent;
    private final long date;

    public PortfolioPerformanceReturnData(double percent, long date) {
        super();
        this.percent = percent;
        this.date = date;
    }

    public final double getPercent() {
        return this.percent;
    }

    public final long getDate() {
        return this.date;
    }
    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof PortfolioPerformanceReturnData)) return false;
        PortfolioPerformanceReturnData that = (PortfolioPerformanceReturnData) other;
        // Boxing both doubles and comparing through Intrinsics.areEqual uses Double.equals, so NaN
        // equals NaN and 0.0 differs from -0.0, unlike the == operator on primitives.
        if (!Intrinsics.areEqual((Object)Double.valueOf(percent), (Object)Double.valueOf(that.percent))) return false;
        return date == that.date;
    }

    @Override
    public int hashCode() {

        // Computes percent's hash times 31 plus date's hash; Double.hashCode follows the same bit
        // pattern that Double.equals compares, so equal objects always get equal hashes.
        return Double.hashCode(this.percent) * 31 + Long.hashCode(this.date);
    }

    @Override
    public String toString() {

        return "PortfolioPerformanceReturnData(percent=" + this.percent + ", date=" + this.date + ")";
    }
}
