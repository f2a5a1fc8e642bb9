/*
 * Immutable value that pairs a Timeframe with a selected flag, one option of the AggregationType
 * family; equality and hashing cover both fields, so equal options collapse in sets and maps.
 */
package com.lorrerel.view.main.chart.aggregation;

import com.lorrerel.utils.panel.Timeframe;

public final class AggregationBarType implements AggregationType {
    private final Timeframe type;
    private final boolean selected;

    public AggregationBarType(Timeframe type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public final Timeframe getType() {
        return this.type;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AggregationBarType)) {
            return false;
        } else {
            AggregationBarType that = (AggregationBarType)other;
            // Timeframe values are compared by reference, not with equals.
            if (this.type != that.type) {
                return false;
            } else {
                return this.selected == that.selected;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: a type hash of 7 gives 217, plus 1 when selected, so 218.
        int result = this.type.hashCode() * 31;
        int selectedHash = this.selected ? 1 : 0;
        return result + selectedHash;
    }

    @Override
    public String toString() {
        return "AggregationBarType(type=" + this.type + ", selected=" + this.selected + ')';
    }
}
