package com.lorrerel.profinanceapi.model;

/**
 * An status ready object class.
 *
 *
 */
public final class StatusReady {
    /**
     * Sole instance; the private constructor below rules out any other.
     */
    public static final StatusReady INSTANCE = new StatusReady();

    private StatusReady() {}
}
