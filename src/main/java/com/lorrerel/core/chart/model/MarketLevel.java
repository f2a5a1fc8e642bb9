/*
 * Immutable Gson-mapped price level with a numeric id, a price string and a description, compared
 * and hashed on all three fields.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class MarketLevel {

    @SerializedName("description")
    private final String description;

    @SerializedName("price")
    private final String price;

    /**
     * Serialised under the JSON key "id", not "marketId".
     */
    @SerializedName("id")
    private final long marketId;

    /**
     * price and description must be non-null; the checks throw before any field is set.
     */
    public MarketLevel(long marketId, String price, String description) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(description, "description");
        this.marketId = marketId;
        this.price = price;
        this.description = description;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketLevel)) {
            return false;
        }
        MarketLevel marketLevel = (MarketLevel) obj;
        return this.marketId == marketLevel.marketId && Intrinsics.areEqual((Object) this.price, (Object) marketLevel.price) && Intrinsics.areEqual((Object) this.description, (Object) marketLevel.description);
    }

    public int hashCode() {
        // A 31-multiplier chain over id, then price, then description. For id 1 the first term is
        // Long.hashCode(1)*31 = 31.
        return (((Long.hashCode(this.marketId) * 31) + this.price.hashCode()) * 31) + this.description.hashCode();
    }

    public String toString() {
        long id = this.marketId;
        String price = this.price;
        String description = this.description;
        return "VisibleMarketOperation(id=" + id + ", price=" + price + ", description=" + description + ")";
    }
}
