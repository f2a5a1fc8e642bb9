/*
 * Immutable point with x, y and an optional label, with value equality over all three. equals
 * compares the doubles with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ. hashCode
 * agrees with this because Double.hashCode is based on the same bit pattern. Two items are equal
 * only when both labels are null or the labels match.
 */
package com.lorrerel.view.main.optionMaster.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptionDataSeriesItem {
    private double x;
    private double y;
    private String str;

    public OptionDataSeriesItem(double x, double y, String str) {
        this.x = x;
        this.y = y;
        this.str = str;
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionDataSeriesItem)) {
            return false;
        }
        OptionDataSeriesItem optionDataSeriesItem = (OptionDataSeriesItem) obj;
        if (Double.compare(this.x, optionDataSeriesItem.x) != 0) {
            return false;
        }
        if (Double.compare(this.y, optionDataSeriesItem.y) != 0) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.str, (Object) optionDataSeriesItem.str);
    }

    @Override
    public int hashCode() {
        // Combines x, y and the label in order with multiplier 31; a null label adds 0.
        int result = ((Double.hashCode(this.x) * 31) + Double.hashCode(this.y)) * 31;
        String str = this.str;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "OptionDataSeriesItem(x=" + this.x + ", y=" + this.y + ", str=" + ((Object) this.str) + ')';
    }

    // Default-argument constructor: bit 4 of the mask leaves str null
    public OptionDataSeriesItem(double x, double y, String str, int mask, DefaultConstructorMarker marker) {
        this(x, y, (mask & 4) == 0 ? str : null);
    }
}
