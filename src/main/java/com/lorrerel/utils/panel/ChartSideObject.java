/*
 * Immutable pairing of a side menu item with a selected flag, where equals and hashCode both use
 * the two fields.
 */
package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChartSideObject {
    private final boolean selected;
    private final ChartSideMenuItem value;

    public ChartSideObject(ChartSideMenuItem chartSideMenuItem, boolean selected) {
        Intrinsics.checkNotNullParameter(chartSideMenuItem, "value");
        this.value = chartSideMenuItem;
        this.selected = selected;
    }

    public final ChartSideMenuItem getValue() {
        return this.value;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * When bit 2 of defaultMask is set, selected is replaced by false, so the object defaults to
     * unselected.
     */
    public ChartSideObject(ChartSideMenuItem chartSideMenuItem, boolean selected, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(chartSideMenuItem, (defaultMask & 2) != 0 ? false : selected);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartSideObject)) {
            return false;
        }
        ChartSideObject chartSideObject = (ChartSideObject) other;
        if (this.value != chartSideObject.value) {
            return false;
        }
        return this.selected == chartSideObject.selected;
    }

    @Override
    public int hashCode() {
        // The hash is value.hashCode() times 31, plus 1 when selected. Enum hashes are
        // identity-based, so the result can differ between runs and should not be stored.
        int hashCode = this.value.hashCode() * 31;
        boolean isSelected = this.selected;
        if (isSelected) {
            isSelected = true;
        }
        return hashCode + (isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChartSideObject(value=" + this.value + ", selected=" + this.selected + ')';
    }
}
