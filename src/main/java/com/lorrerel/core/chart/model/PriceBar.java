/*
 * Immutable Gson-mapped price bar: a time plus open, close, high, low and volume, each held as a
 * string. All five strings are required, and equality and hashing cover all six fields.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PriceBar {

    @SerializedName("close")
    private final String close;

    @SerializedName("high")
    private final String high;

    @SerializedName("low")
    private final String low;

    @SerializedName("open")
    private final String open;

    @SerializedName("time")
    private final long time;

    @SerializedName("volume")
    private final String volume;

    /**
     * Argument order is time, open, close, high, low, volume. Because high and low are both
     * Strings, swapping them compiles unnoticed.
     */
    public PriceBar(long time, String open, String close, String high, String low, String volume) {
        Intrinsics.checkNotNullParameter(open, "open");
        Intrinsics.checkNotNullParameter(close, "close");
        Intrinsics.checkNotNullParameter(high, "high");
        Intrinsics.checkNotNullParameter(low, "low");
        Intrinsics.checkNotNullParameter(volume, "volume");
        this.time = time;
        this.open = open;
        this.close = close;
        this.high = high;
        this.low = low;
        this.volume = volume;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceBar)) {
            return false;
        }
        PriceBar priceBar = (PriceBar) obj;
        // time is compared with ==, and the strings with Intrinsics.areEqual. Since the
        // constructor rejects nulls, this amounts to String.equals.
        return this.time == priceBar.time && Intrinsics.areEqual((Object) this.open, (Object) priceBar.open) && Intrinsics.areEqual((Object) this.close, (Object) priceBar.close) && Intrinsics.areEqual((Object) this.high, (Object) priceBar.high) && Intrinsics.areEqual((Object) this.low, (Object) priceBar.low) && Intrinsics.areEqual((Object) this.volume, (Object) priceBar.volume);
    }

    public int hashCode() {
        // A 31-multiplier chain in constructor order, where int overflow wraps silently. With time
        // 2 the first term is Long.hashCode(2)*31 = 62.
        return (((((((((Long.hashCode(this.time) * 31) + this.open.hashCode()) * 31) + this.close.hashCode()) * 31) + this.high.hashCode()) * 31) + this.low.hashCode()) * 31) + this.volume.hashCode();
    }

    public String toString() {
        long time = this.time;
        String open = this.open;
        String close = this.close;
        String high = this.high;
        String low = this.low;
        return "VisibleBarData(time=" + time + ", open=" + open + ", close=" + close + ", high=" + high + ", low=" + low + ", volume=" + this.volume + ")";
    }
}
