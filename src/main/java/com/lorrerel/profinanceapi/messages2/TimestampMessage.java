/*
 * Holds a single long timestamp in a record tagged with index 18. The timestamp reads 0 until
 * setTimestamp is called.
 */
package com.lorrerel.profinanceapi.messages2;

public final class TimestampMessage extends IndexedRecord {
    private long timestamp;

    public TimestampMessage() {
        setIndex(18);
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
