/*
 * Immutable PortfolioItem that groups a date's PortfolioPerformance, two columns and the
 * ReturnsAssetItem rows beneath it; equality, hashing and printing all recurse into those asset
 * rows.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.PortfolioPerformance;

import java.util.List;

/**Represents the date item in the list of returns.
 *
 * The item holds the returns data for the date, two data columns and its asset items.
 */
public final class ReturnsDateItem implements PortfolioItem {
    private final PortfolioPerformance portfolioReturnsData;
    private final DataColumn column0;
    private final DataColumn column1;
    /**
     * Held as given, not copied, so whoever built the list can still change it, and this item's
     * hash changes with it.
     */
    private final List<ReturnsAssetItem> assetsItem;

    public ReturnsDateItem(PortfolioPerformance portfolioReturnsData, DataColumn column0,
                           DataColumn column1, List<ReturnsAssetItem> assetsItem) {
        this.portfolioReturnsData = portfolioReturnsData;
        this.column0 = column0;
        this.column1 = column1;
        this.assetsItem = assetsItem;
    }

    public final PortfolioPerformance getPortfolioReturnsData() {
        return portfolioReturnsData;
    }

    public final DataColumn getColumn0() {
        return column0;
    }

    public final DataColumn getColumn1() {
        return column1;
    }

    public final List<ReturnsAssetItem> getAssetsItem() {
        return assetsItem;
    }

    /**
     * Compares the performance data and both columns, then the asset list element by element
     * through ReturnsAssetItem.equals, so the cost grows with the number of assets.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReturnsDateItem)) return false;
        ReturnsDateItem otherValue = (ReturnsDateItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(portfolioReturnsData, otherValue.portfolioReturnsData)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column0, otherValue.column0)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column1, otherValue.column1)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(assetsItem, otherValue.assetsItem)) return false;
        return true;
    }

    /**
     * Calls hashCode on every field without null checks; the list hash also calls each asset's
     * hashCode, so a null column inside any asset throws here too.
     */
    @Override
    public int hashCode() {
        int result = portfolioReturnsData.hashCode();
        result = result * 31 + column0.hashCode();
        result = result * 31 + column1.hashCode();
        result = result * 31 + assetsItem.hashCode();
        return result;
    }

    /**
     * The asset list prints through each ReturnsAssetItem.toString, so the output grows with the
     * row count.
     */
    @Override
    public String toString() {
        return "ReturnsDateItem(portfolioReturnsData=" + portfolioReturnsData + ", column0=" + column0
                + ", column1=" + column1 + ", assetsItem=" + assetsItem + ")";
    }
}
