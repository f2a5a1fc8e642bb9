package com.lorrerel.profinanceapi.model;

/**
 * An duration payload object class.
 *
 *
 */
public final class DurationPayload {
    private final long duration;

    /**
     * Constructs of {@code DurationPayload} object with {@code long}.
     *
     * @param duration the duration.
     */
    public DurationPayload(long duration) {
        // Any long is kept unchecked; no unit or sign is enforced.
        this.duration = duration;
    }
}
