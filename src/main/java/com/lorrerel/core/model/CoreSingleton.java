/*
 * Stateless class with one shared instance, which can be reached only through INSTANCE because the
 * constructor is private.
 */
package com.lorrerel.core.model;

public final class CoreSingleton {
    public static final CoreSingleton INSTANCE = new CoreSingleton();

    private CoreSingleton() {}
}
