package com.lorrerel.profinanceapi.model;

/**
 * An identifier payload object class.
 *
 *
 */
public final class IdPayload {
    private final int id;

    /**
     * Constructs of {@code IdPayload} object with {@code int}.
     *
     * @param id a identifier.
     */
    public IdPayload(int id) {
        // Any int is accepted unchecked, zero and negative values included.
        this.id = id;
    }

    /**
     * Returns a identifier.
     *
     * @return the identifier.
     */
    public final int getId() {
        return this.id;
    }
}
