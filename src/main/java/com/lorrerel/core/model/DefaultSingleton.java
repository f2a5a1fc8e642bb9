/*
 * Stateless class whose private constructor leaves INSTANCE as the only instance.
 */
package com.lorrerel.core.model;

public final class DefaultSingleton {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();

    private DefaultSingleton() {}
}
