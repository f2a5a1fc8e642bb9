package com.lorrerel.profinanceapi.model;

/**
 * An timestamp payload object class.
 *
 *
 */
public final class TimestampPayload {
    private final long timestamp;

    /**
     * Constructs of {@code TimestampPayload} object with {@code long}.
     *
     * @param timestamp a timestamp.
     */
    public TimestampPayload(long timestamp) {
        // Any long is kept unchecked; no unit or range is enforced.
        this.timestamp = timestamp;
    }
}
