package com.lorrerel.profinanceapi.model;

/**
 * An index payload object class.
 *
 *
 */
public final class IndexPayload {
    private final int index;

    /**
     * Constructs of {@code IndexPayload} object with {@code int} value.
     *
     * @param index the index.
     */
    public IndexPayload(int index) {
        // Any int is kept unchecked, negative values included.
        this.index = index;
    }
}
