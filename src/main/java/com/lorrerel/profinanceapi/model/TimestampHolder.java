package com.lorrerel.profinanceapi.model;

/**
 * An timestamp Holder object class.
 *
 *
 */
public final class TimestampHolder {
    private final long timestamp;

    /**
     * Constructs of {@code TimestampHolder} object with {@code long}.
     *
     * @param timestamp a timestamp.
     */
    public TimestampHolder(long timestamp) {
        // Any long is kept unchecked, zero and negative values included; the getter returns it
        // unchanged.
        this.timestamp = timestamp;
    }

    /**
     * Returns a timestamp.
     *
     * @return the timestamp.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }
}
