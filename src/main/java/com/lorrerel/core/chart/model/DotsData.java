/*
 * Immutable JSON value for one dot point: a timestamp, a value and a list of bar values, with
 * value-based equality.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DotsData {
    /**
     * The timestamp is written under the JSON key data, not time.
     */
    @SerializedName("data")
    private final long time;
    @SerializedName("value")
    private final double value;
    @SerializedName("bars")
    private final List<Double> bars;

    public DotsData(long time, double value, List<Double> bars) {
        Intrinsics.checkNotNullParameter(bars, "bars");
        this.time = time;
        this.value = value;
        this.bars = bars;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DotsData)) return false;
        DotsData other = (DotsData) obj;
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, matching Double.hashCode
        // below so that equal objects hash alike.
        return time == other.time &&
                Double.compare(value, other.value) == 0 &&
                Intrinsics.areEqual(bars, other.bars);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(time);
        result = result * 31 + Double.hashCode(value);
        result = result * 31 + bars.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints under the name Dots, using the JSON key data for the timestamp.
        return "Dots(data=" + this.time + ", value=" + this.value + ", bars=" + this.bars + ")";
    }
}
