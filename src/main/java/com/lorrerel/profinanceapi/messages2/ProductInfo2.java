/*
 * Holds a name, a count and a long timestamp as an IndexedRecord; the constructor sets the record
 * index to 41 through setIndex.
 */
package com.lorrerel.profinanceapi.messages2;

public final class ProductInfo2 extends IndexedRecord {
    public ProductInfo2() {
        setIndex(41);
    }

    private String name;
    /**
     * count and timestamp are primitives, so they read 0 until their setters run.
     */
    private int count;
    private long timestamp;

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
