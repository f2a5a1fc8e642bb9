/*
 * Key made of a price and a byte kind, where equality depends on the exact bit pattern of the
 * price.
 */
package com.lorrerel.profinanceapi.symbol;

public final class PriceKey {

    private double price = Double.NaN;
    private byte kind = -1;

    public PriceKey(Double price, byte kind) {

        // A null price becomes NaN. Because equals compares doubleToLongBits, two NaN keys of the
        // same kind are equal, while keys holding 0.0 and -0.0 are not.
        this.price = (price != null ? price : Double.NaN);
        this.kind = kind;
    }

    public boolean equals(Object other) {

        PriceKey that = other instanceof PriceKey ? (PriceKey)other : null;
        if (that == null) {
            return false;
        }
        return that.kind == this.kind
                && Double.doubleToLongBits(that.price) == Double.doubleToLongBits(this.price);
    }

    public int hashCode() {

        int result = 17;
        result = 31 * result + this.kind;
        long bits = Double.doubleToLongBits(this.price);
        return 31 * result + (int)(bits ^ bits >>> 32);
    }

    public String toString() {
        return this.kind + "_" + this.price;
    }
}
