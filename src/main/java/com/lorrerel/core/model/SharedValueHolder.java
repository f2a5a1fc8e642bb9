/*
 * Holds one static Object, null at first, which every caller reads and replaces through INSTANCE.
 */
package com.lorrerel.core.model;

public final class SharedValueHolder {
    public static final SharedValueHolder INSTANCE = new SharedValueHolder();

    private static Object value;

    private SharedValueHolder() {}

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        SharedValueHolder.value = value;
    }
}
