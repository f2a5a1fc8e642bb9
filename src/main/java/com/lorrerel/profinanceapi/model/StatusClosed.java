package com.lorrerel.profinanceapi.model;

/**
 * An status closed object class.
 *
 *
 */
public final class StatusClosed {
    /**
     * Sole instance; the private constructor below rules out any other.
     */
    public static final StatusClosed INSTANCE = new StatusClosed();

    private StatusClosed() {}
}
