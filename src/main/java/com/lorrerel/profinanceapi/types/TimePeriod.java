/*
 * Codes periods as bytes: DAY, WEEK and MONTH are 0 to 2, and NONE is -1. fromKey resolves a
 * nullable Byte back to a period by scanning values().
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimePeriod {
    NONE((byte) -1),
    DAY((byte) 0),
    WEEK((byte) 1),
    MONTH((byte) 2);
    
    public static final Companion Companion = new Companion(null);
    private final byte key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to NONE when no period has the given key.
        public final TimePeriod fromKey(Byte key) {
            // The comparison is byte to byte. fromKey((byte) 1) gives WEEK, while null, (byte) 3
            // and (byte) -1 all end at NONE through the fallback.
            Object found;
            TimePeriod[] values = TimePeriod.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = values[i];
                TimePeriod timePeriod = (TimePeriod) found;
                boolean matches = true;
                // Checking null first keeps byteValue() from being called on a null Byte.
                if (key == null || timePeriod.getKey() != key.byteValue()) {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            TimePeriod result = (TimePeriod) found;
            return result != null ? result : TimePeriod.NONE;
        }
    }

    private TimePeriod(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return this.key;
    }
}
