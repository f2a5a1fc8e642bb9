/*
 * Bundles one PriceTimestamp with two DataColumn values, all three required, into a value object.
 * Equality, hash and text form cover all three fields in that order.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.PriceTimestamp;

public final class GrowthDateItem {
    private final PriceTimestamp portfolioGrowthData;
    private final DataColumn column0;
    private final DataColumn column1;

    public final PriceTimestamp getPortfolioGrowthData() {
        return this.portfolioGrowthData;
    }

    public final DataColumn getColumn0() {
        return this.column0;
    }

    public final DataColumn getColumn1() {
        return this.column1;
    }

    public GrowthDateItem(PriceTimestamp portfolioGrowthData, DataColumn column0, DataColumn column1) {
        // All three arguments are checked for null before any field is set. A failed check
        // therefore leaves no half-filled object, and equals and hashCode can dereference every
        // field without guards.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(portfolioGrowthData, "portfolioGrowthData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(column0, "column0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(column1, "column1");
        this.portfolioGrowthData = portfolioGrowthData;
        this.column0 = column0;
        this.column1 = column1;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GrowthDateItem) {
                GrowthDateItem item = (GrowthDateItem)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.portfolioGrowthData, item.portfolioGrowthData) && kotlin.jvm.internal.Intrinsics.areEqual(this.column0, item.column0) && kotlin.jvm.internal.Intrinsics.areEqual(this.column1, item.column1)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // This folds the hashes with a multiplier of 31. With component hashes p, a and b the
        // result is (p * 31 + a) * 31 + b, so swapping column0 and column1 generally changes the
        // hash.
        return (this.portfolioGrowthData.hashCode() * 31 + this.column0.hashCode()) * 31 + this.column1.hashCode();
    }

    @Override
    public String toString() {
        return "GrowthDateItem(portfolioGrowthData=" + this.portfolioGrowthData + ", column0=" + this.column0 + ", column1=" + this.column1 + ")";
    }
}
