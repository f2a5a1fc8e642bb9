/*
 * Price limit modes keyed by a byte index; the companion decodes an index and treats anything
 * unknown as DISABLE.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PriceLimitType {
    DISABLE((byte) -1),
    PERCENTEGE((byte) 0),
    OFFSET((byte) 1),
    EXCHANGE_LIMITS((byte) 3),
    PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE((byte) 4),
    TICKS_OFFSET_FROM_PREV_CLOSE_PRICE((byte) 5),
    PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE((byte) 6),
    VALIDATION_ON_FRONT_ENDS((byte) 8);

    private final byte index;

    PriceLimitType(byte index) {
        this.index = index;
    }

    public final byte getIndex() {
        return index;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns on the first matching index and never returns null; unlisted indexes such as 2
         * or 7 map to DISABLE, the same as index -1, while fromIndex(4) gives
         * PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE.
         */
        public final PriceLimitType fromIndex(byte index) {
            for (PriceLimitType v : PriceLimitType.values()) {
                if (v.getIndex() == index) return v;
            }
            return PriceLimitType.DISABLE;
        }
    }
}
