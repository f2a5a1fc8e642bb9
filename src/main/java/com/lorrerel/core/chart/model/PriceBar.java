package com.lorrerel.core.chart.model;

import c.f.b.n;

import com.google.gson.annotations.SerializedName;

/**
 * One OHLC bar with volume. Prices and volume are kept as formatted strings, so equality compares
 * text: "1.50" and "1.5" count as different bars.
 */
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
     * Parameter order is open, close, high, low, not open, high, low, close. All are strings, so
     * swapped arguments still compile and silently mislabel fields.
     */
    public PriceBar(long time, String open, String close, String high, String low, String volume) {
        n.e(open, "open");
        n.e(close, "close");
        n.e(high, "high");
        n.e(low, "low");
        n.e(volume, "volume");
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
        return this.time == priceBar.time && n.a((Object) this.open, (Object) priceBar.open) && n.a((Object) this.close, (Object) priceBar.close) && n.a((Object) this.high, (Object) priceBar.high) && n.a((Object) this.low, (Object) priceBar.low) && n.a((Object) this.volume, (Object) priceBar.volume);
    }

    /**
     * All five strings are dereferenced, so none may be null.
     */
    public int hashCode() {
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
