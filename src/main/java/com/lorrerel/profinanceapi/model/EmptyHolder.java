/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package com.lorrerel.profinanceapi.model;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
