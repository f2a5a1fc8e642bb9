/*
 * Immutable holder for one boolean, set at construction and read through getFlag.
 */
package com.lorrerel.core.model;

public final class BooleanFlag {
    private final boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return this.flag;
    }
}
