package com.lorrerel.profinanceapi.model;

/**
 * An status idle object class.
 *
 *
 */
public final class StatusIdle {
    /**
     * Sole instance; the private constructor below rules out any other.
     */
    public static final StatusIdle INSTANCE = new StatusIdle();

    private StatusIdle() {}
}
