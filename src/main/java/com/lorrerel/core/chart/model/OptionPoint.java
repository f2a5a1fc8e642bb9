package com.lorrerel.core.chart.model;

import c.f.b.n;

import com.google.gson.annotations.SerializedName;

/**
 * One option chart point, with price and value held as preformatted text. hashCode dereferences
 * both fields directly, so neither may be null.
 */
public final class OptionPoint {

    @SerializedName("price")
    private String price;

    @SerializedName("value")
    private String value;

    public OptionPoint(String price, String value) {
        n.e(price, "price");
        n.e(value, "value");
        this.price = price;
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionPoint)) {
            return false;
        }
        OptionPoint optionPoint = (OptionPoint) obj;
        return n.a((Object) this.price, (Object) optionPoint.price) && n.a((Object) this.value, (Object) optionPoint.value);
    }

    public int hashCode() {
        String price = this.price;
        int hashCode = price.hashCode() * 31;
        String value = this.value;
        return hashCode + value.hashCode();
    }

    public String toString() {
        String price = this.price;
        String value = this.value;
        return "OptionChartPoint(price=" + price + ", value=" + value + ")";
    }
}
