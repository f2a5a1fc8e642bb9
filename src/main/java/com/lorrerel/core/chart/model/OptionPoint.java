/*
 * Gson-mapped pair of formatted strings: a price on the x scale and a value on the y scale, with
 * equality over both.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class OptionPoint {

    @SerializedName("price")
    private String price;

    @SerializedName("value")
    private String value;

    /**
     * Both arguments must be non-null; hashCode dereferences them without a null check and relies
     * on this.
     */
    public OptionPoint(String price, String value) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(value, "value");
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
        return Intrinsics.areEqual((Object) this.price, (Object) optionPoint.price) && Intrinsics.areEqual((Object) this.value, (Object) optionPoint.value);
    }

    /**
     * The hash is price's hash times 31 plus value's hash, following the same field order as
     * equals.
     */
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
