/*
 * Declares count() for types that report a size, plus a shared Empty singleton exposed as EMPTY.
 */
package com.lorrerel.profinanceapi.messages2;

public interface Countable {
    public static final Empty EMPTY = Empty.INSTANCE;

    int count();

    public static final class Empty {
        static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
