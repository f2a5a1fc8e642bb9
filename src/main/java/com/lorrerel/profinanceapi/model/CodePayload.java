package com.lorrerel.profinanceapi.model;

/**
 * An code payload object class.
 *
 * @property code the code.
 *
 */
public final class CodePayload {
    private final int code;

    /**
     * Constructs of {@code CodePayload} object with {@code int}.
     *
     * @param code code number.
     */
    public CodePayload(int code) {
        // Any int is accepted unchecked, negative values included.
        this.code = code;
    }
}
