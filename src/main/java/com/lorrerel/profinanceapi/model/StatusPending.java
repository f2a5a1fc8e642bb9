package com.lorrerel.profinanceapi.model;

/**
 * An status pending object class.
 *
 *
 */
public final class StatusPending {
    /**
     * Sole instance; the private constructor below rules out any other.
     */
    public static final StatusPending INSTANCE = new StatusPending();

    private StatusPending() {}
}
