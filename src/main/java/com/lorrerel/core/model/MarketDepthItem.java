/*
 * Mutable entry of market depth: a price level with its size and a maximum size, a side, order
 * details and preformatted price and size text. Each of the ten fields has a setter, so the entry
 * can be updated in place. equals and hashCode cover all ten fields, so any setter call changes
 * equality and the hash. The class also implements Marker.
 */
package com.lorrerel.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarketDepthItem implements Marker {

    private double price;
    private double size;
    private double maxSize;
    private int side;
    private boolean isOrder;
    private long orderID;

    /**
     * Never null: the full constructor and setOrderTypeShortName both reject null. priceString and
     * sizeString, by contrast, may be null.
     */
    private String orderTypeShortName;
    private String priceString;
    private String sizeString;
    private boolean isOpenInOE;

    public MarketDepthItem() {
        // Mask 1023 sets all ten default bits, giving zero numbers, isOrder false, three empty
        // strings and isOpenInOE true.
        this(0.0d, 0.0d, 0.0d, 0, false, 0, null, null, null, false, 1023, null);
    }

    public MarketDepthItem(double price, double size, double maxSize, int side, boolean isOrder, long orderID, String orderTypeShortName, String priceString, String sizeString, boolean isOpenInOE) {
        // Only orderTypeShortName is checked here; passing null for it throws a
        // NullPointerException.
        Intrinsics.checkNotNullParameter(orderTypeShortName, "orderTypeShortName");
        this.price = price;
        this.size = size;
        this.maxSize = maxSize;
        this.side = side;
        this.isOrder = isOrder;
        this.orderID = orderID;
        this.orderTypeShortName = orderTypeShortName;
        this.priceString = priceString;
        this.sizeString = sizeString;
        this.isOpenInOE = isOpenInOE;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setSide(int side) {
        this.side = side;
    }

    public final void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public final void setOrderTypeShortName(String orderTypeShortName) {
        Intrinsics.checkNotNullParameter(orderTypeShortName, "<set-?>");
        this.orderTypeShortName = orderTypeShortName;
    }

    public final void setOrder(boolean isOrder) {
        this.isOrder = isOrder;
    }

    public final double getSize() {
        return this.size;
    }

    public final void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public final void setOpenInOE(boolean isOpenInOE) {
        this.isOpenInOE = isOpenInOE;
    }

    public final void setSize(double size) {
        this.size = size;
    }

    public final double getMaxSize() {
        return this.maxSize;
    }

    public final void setSizeString(String sizeString) {
        this.sizeString = sizeString;
    }

    public final void setMaxSize(double maxSize) {
        this.maxSize = maxSize;
    }

    public final int getSide() {
        return this.side;
    }

    public final boolean isOrder() {
        return this.isOrder;
    }

    public final long getOrderID() {
        return this.orderID;
    }

    public final String getOrderTypeShortName() {
        return this.orderTypeShortName;
    }

    public final String getPriceString() {
        return this.priceString;
    }

    public final String getSizeString() {
        return this.sizeString;
    }

    public final boolean isOpenInOE() {
        return this.isOpenInOE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketDepthItem)) {
            return false;
        }
        MarketDepthItem other = (MarketDepthItem) obj;
        // The doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0
        // differ.
        if (Double.compare(this.price, other.price) != 0) {
            return false;
        }
        if (Double.compare(this.size, other.size) != 0) {
            return false;
        }
        if (Double.compare(this.maxSize, other.maxSize) != 0) {
            return false;
        }
        if (this.side != other.side) {
            return false;
        }
        if (this.isOrder != other.isOrder) {
            return false;
        }
        if (this.orderID != other.orderID) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.orderTypeShortName, (Object) other.orderTypeShortName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.priceString, (Object) other.priceString)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.sizeString, (Object) other.sizeString)) {
            return false;
        }
        return this.isOpenInOE == other.isOpenInOE;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 31 + fieldHash, in declaration order. Booleans count
        // as 1 or 0, and null strings count as 0.
        int result = ((((((Double.hashCode(this.price) * 31) + Double.hashCode(this.size)) * 31) + Double.hashCode(this.maxSize)) * 31) + Integer.hashCode(this.side)) * 31;
        int orderHash = this.isOrder ? 1 : 0;
        int hashCode = (((((result + orderHash) * 31) + Long.hashCode(this.orderID)) * 31) + this.orderTypeShortName.hashCode()) * 31;
        String priceText = this.priceString;
        int sizeHash = 0;
        int priceHash = (hashCode + (priceText == null ? 0 : priceText.hashCode())) * 31;
        String sizeText = this.sizeString;
        if (sizeText != null) {
            sizeHash = sizeText.hashCode();
        }
        int combined = (priceHash + sizeHash) * 31;
        int openHash = this.isOpenInOE ? 1 : 0;
        return combined + openHash;
    }

    // Each set bit of mask makes the matching argument take its default value.
    public MarketDepthItem(double price, double size, double maxSize, int side, boolean isOrder, long orderID, String orderTypeShortName, String priceString, String sizeString, boolean isOpenInOE, int mask, DefaultConstructorMarker marker) {
        // Bit values follow argument order, from 1 for price up to 512 for isOpenInOE. For
        // example, mask 128 | 256 = 384 replaces only priceString and sizeString with "".
        this((mask & 1) != 0 ? 0.0d : price, (mask & 2) != 0 ? 0.0d : size, (mask & 4) != 0 ? 0.0d : maxSize, (mask & 8) != 0 ? 0 : side, (mask & 16) != 0 ? false : isOrder, (mask & 32) != 0 ? 0 : orderID, (mask & 64) != 0 ? "" : orderTypeShortName, (mask & 128) != 0 ? "" : priceString, (mask & 256) != 0 ? "" : sizeString, (mask & 512) != 0 ? true : isOpenInOE);
    }

    @Override
    public String toString() {
        return "MarketDepthItem(price=" + this.price + ", size=" + this.size + ", maxSize=" + this.maxSize + ", side=" + this.side + ", isOrder=" + this.isOrder + ", orderID=" + this.orderID + ", orderTypeShortName=" + this.orderTypeShortName + ", priceString=" + this.priceString + ", sizeString=" + this.sizeString + ", isOpenInOE=" + this.isOpenInOE + ")";
    }
}
