package com.lorrerel.profinanceapi.model;

/**
 * An status object class.
 *
 *
 */
public final class StatusNone {
    /**
     * The private constructor makes this the only instance, so an identity comparison is enough.
     */
    public static final StatusNone INSTANCE = new StatusNone();

    private StatusNone() {}
}
