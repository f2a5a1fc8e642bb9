package com.lorrerel.profinanceapi.model;

/**
 * An expiry payload object class.
 *
 * @property expiry the expiry time.
 *
 */
public final class ExpiryPayload {
    private final long expiry;

    /**
     * Constructs of {@code ExpiryPayload} object with {@code long}.
     *
     * @param expiry an expiry time.
     */
    public ExpiryPayload(long expiry) {
        // Any long is kept unchecked; no unit or range is enforced.
        this.expiry = expiry;
    }
}
