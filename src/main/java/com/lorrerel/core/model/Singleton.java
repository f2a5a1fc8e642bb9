/*
 * Holds one shared instance; the private constructor stops any other from being created.
 */
package com.lorrerel.core.model;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {
    }
}
