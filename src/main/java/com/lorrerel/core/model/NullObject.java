/*
 * A single shared placeholder instance; the private constructor prevents any other instance.
 */
package com.lorrerel.core.model;

public final class NullObject {
    public static final NullObject INSTANCE = new NullObject();

    private NullObject() {
    }
}
