package com.lorrerel.profinanceapi.model;

/**
 * An status disconnected object class.
 *
 *
 */
public final class StatusDisconnected {
    /**
     * Sole instance; the private constructor below rules out any other.
     */
    public static final StatusDisconnected INSTANCE = new StatusDisconnected();

    private StatusDisconnected() {}
}
