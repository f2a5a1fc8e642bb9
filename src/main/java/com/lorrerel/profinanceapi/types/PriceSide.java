/*
 * Ties the ask and bid sides of a price to one-byte keys 1 and 2, also kept as an int copy. The
 * Companion's fromKey looks a side up from a nullable Byte.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PriceSide {
    ASK((byte) 1),
    BID((byte) 2);
    
    public static final Companion Companion = new Companion(null);
    private final byte key;
    /**
     * Holds the same value as key, widened to int once in the constructor, so getKeyInt returns it
     * without a cast.
     */
    private final int keyInt;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null when no side has the given key.
        public final PriceSide fromKey(Byte key) {
            // No default is substituted. fromKey(2) returns BID, but fromKey(null), fromKey(0) or
            // fromKey(3) return null, and the result must be null-checked.
            Object found;
            PriceSide[] values = PriceSide.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = values[i];
                PriceSide priceSide = (PriceSide) found;
                boolean matches = true;
                if (key == null || priceSide.getKey() != key.byteValue()) {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            return (PriceSide) found;
        }
    }

    private PriceSide(byte key) {
        this.key = key;
        this.keyInt = key;
    }

    public final byte getKey() {
        return this.key;
    }

    public final int getKeyInt() {
        return this.keyInt;
    }
}
