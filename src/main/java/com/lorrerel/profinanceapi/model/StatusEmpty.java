package com.lorrerel.profinanceapi.model;

/**
 * An status empty object class.
 *
 *
 */
public final class StatusEmpty {
    /**
     * Sole instance; the private constructor below rules out any other.
     */
    public static final StatusEmpty INSTANCE = new StatusEmpty();

    private StatusEmpty() {}
}
