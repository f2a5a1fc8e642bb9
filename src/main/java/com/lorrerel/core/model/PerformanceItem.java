/*
 * Immutable row value that joins a portfolio instrument with three DataColumn values and an int
 * color, with equals, hashCode and toString over all five fields.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.OrderBinding;

public final class PerformanceItem {
    private final OrderBinding portfolioInstrument;
    private final DataColumn column0;
    private final DataColumn column1;
    private final DataColumn column2;
    /**
     * Held as a plain int that nothing here interprets; it is compared and hashed by value.
     */
    private final int color;

    public PerformanceItem(OrderBinding portfolioInstrument, DataColumn column0, DataColumn column1,
                           DataColumn column2, int color) {
        this.portfolioInstrument = portfolioInstrument;
        this.column0 = column0;
        this.column1 = column1;
        this.column2 = column2;
        this.color = color;
    }

    public final OrderBinding getPortfolioInstrument() {
        return portfolioInstrument;
    }

    public final DataColumn getColumn0() {
        return column0;
    }

    public final DataColumn getColumn1() {
        return column1;
    }

    public final DataColumn getColumn2() {
        return column2;
    }

    public final int getColor() {
        return color;
    }

    /**
     * Compares the instrument and each column null-safely, in order, then the color, stopping at
     * the first difference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PerformanceItem)) return false;
        PerformanceItem otherValue = (PerformanceItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(portfolioInstrument, otherValue.portfolioInstrument)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column0, otherValue.column0)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column1, otherValue.column1)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(column2, otherValue.column2)) return false;
        if (color != otherValue.color) return false;
        return true;
    }

    /**
     * Calls hashCode on the instrument and all three columns directly, so a null in any of them
     * throws NullPointerException here even though equals accepts nulls; the color is added last
     * as its own value.
     */
    @Override
    public int hashCode() {
        int result = portfolioInstrument.hashCode();
        result = result * 31 + column0.hashCode();
        result = result * 31 + column1.hashCode();
        result = result * 31 + column2.hashCode();
        // Integer.hashCode(color) is the color itself, so a running total t and color 7 give t *
        // 31 + 7.
        result = result * 31 + Integer.hashCode(color);
        return result;
    }

    @Override
    public String toString() {
        return "PerformanceItem(portfolioInstrument=" + portfolioInstrument + ", column0=" + column0
                + ", column1=" + column1 + ", column2=" + column2 + ", color=" + color + ")";
    }
}
