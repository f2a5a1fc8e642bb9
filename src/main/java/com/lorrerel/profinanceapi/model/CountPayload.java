package com.lorrerel.profinanceapi.model;

/**
 * An count payload object class.
 *
 *
 */
public final class CountPayload {
    private final int value;

    /**
     * Constructs of {@code CountPayload} object with {@code int}.
     *
     * @param value the count.
     */
    public CountPayload(int value) {
        // Any int is accepted unchecked, zero and negative values included.
        this.value = value;
    }

    /**
     * Returns the count.
     *
     * @return the count.
     */
    public final int getValue() {
        return this.value;
    }
}
