/*
 * Immutable PortfolioItem for one asset row, with value-based equals, hashCode and toString over
 * its four fields.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.OrderBinding;

/**Represents the asset item in the list of returns.
 *
 * The item holds two data columns, the asset color and the underlying portfolio instrument.
 */
public final class ReturnsAssetItem implements PortfolioItem {
    private final DataColumn column0;
    private final DataColumn column1;
    /**
     * A plain int that is compared and hashed by value; nothing here decodes it.
     */
    private final int assetColor;
    private final OrderBinding portfolioInstrument;

    public ReturnsAssetItem(DataColumn column0, DataColumn column1, int assetColor,
                            OrderBinding portfolioInstrument) {
        this.column0 = column0;
        this.column1 = column1;
        this.assetColor = assetColor;
        this.portfolioInstrument = portfolioInstrument;
    }

    public final DataColumn getColumn0() {
        return column0;
    }

    public final DataColumn getColumn1() {
        return column1;
    }

    public final int getAssetColor() {
        return assetColor;
    }

    public final OrderBinding getPortfolioInstrument() {
        return portfolioInstrument;
    }

    /**
     * Null-safe comparison of the two columns and the instrument, with the color compared as an
     * int, in declaration order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReturnsAssetItem)) return false;
        ReturnsAssetItem otherValue = (ReturnsAssetItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column0, otherValue.column0)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column1, otherValue.column1)) return false;
        if (assetColor != otherValue.assetColor) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(portfolioInstrument, otherValue.portfolioInstrument)) return false;
        return true;
    }

    /**
     * Calls hashCode on both columns and the instrument directly, so none of them may be null,
     * even though equals alone would accept nulls.
     */
    @Override
    public int hashCode() {
        int result = column0.hashCode();
        result = result * 31 + column1.hashCode();
        // Integer.hashCode returns its argument, so a running total t and color 3 give t * 31 + 3
        // before the instrument is folded in.
        result = result * 31 + Integer.hashCode(assetColor);
        result = result * 31 + portfolioInstrument.hashCode();
        return result;
    }

    /**
     * The color prints as a decimal int.
     */
    @Override
    public String toString() {
        return "ReturnsAssetItem(column0=" + column0 + ", column1=" + column1 + ", assetColor=" + assetColor
                + ", portfolioInstrument=" + portfolioInstrument + ")";
    }
}
