package com.lorrerel.profinanceapi.model;

/**
 * An batch count payload object class.
 *
 *
 */
public final class BatchCountPayload {
    private final int count;

    /**
     * Constructs of {@code BatchCountPayload} object with {@code int}.
     *
     * @param count the count.
     */
    public BatchCountPayload(int count) {
        // Any int is kept unchecked, zero and negative values included.
        this.count = count;
    }
}
