/*
 * Holds a price-band record tagged with index 28, with minimum and maximum prices and a band type.
 */
package com.lorrerel.profinanceapi.messages2;

public final class PriceBandMessage extends IndexedRecord {
    private float maxPrice;
    private float minPrice;
    private int bandType;

    public PriceBandMessage() {
        setIndex(28);
        // All three values start at -1 rather than the Java default of 0, so an unset value reads
        // as -1.
        this.minPrice = -1.0f;
        this.maxPrice = -1.0f;
        this.bandType = -1;
    }

    public final void setMinPrice(float value) {
        this.minPrice = value;
    }

    public final void setMaxPrice(float value) {
        this.maxPrice = value;
    }

    public final void setBandType(int value) {
        this.bandType = value;
    }
}
