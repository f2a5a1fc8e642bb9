/*
 * Gives each quote level a power-of-two key: 1, 2, 4, 8 and 32. fromKey maps a key back to its
 * level with an explicit comparison chain.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum QuoteLevel {
    QUOTE_LEVEL1(1),
    QUOTE_LEVEL2(2),
    QUOTE_LEVEL3(4),
    QUOTE_LEVEL4(8),
    QUOTE_IDBM(32);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null for keys that are not a known level.
        public final QuoteLevel fromKey(int key) {
            // Only those five exact values match. Anything else, such as 0, 16 or a sum like 3,
            // returns null, which the caller must handle.
            if (key == 1) {
                return QuoteLevel.QUOTE_LEVEL1;
            }
            if (key == 2) {
                return QuoteLevel.QUOTE_LEVEL2;
            }
            if (key == 4) {
                return QuoteLevel.QUOTE_LEVEL3;
            }
            if (key == 8) {
                return QuoteLevel.QUOTE_LEVEL4;
            }
            if (key != 32) {
                return null;
            }
            return QuoteLevel.QUOTE_IDBM;
        }
    }

    private QuoteLevel(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
