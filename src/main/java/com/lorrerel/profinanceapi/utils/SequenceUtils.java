/*
 * A static shortcut to SequenceCounter's next id.
 */
package com.lorrerel.profinanceapi.utils;

public final class SequenceUtils {
    public static final int nextId() {
        return SequenceCounter.Companion.nextId();
    }
}
