package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Defines how stop loss or take profit values are treated in an order request or order reported.
 */
public enum OffsetType {
    /**
     * value populated in a protective order is considered an absolute price
     */
    PRICE,
    /**
     * value populated in a protective order is considered an offset (so that the executed order trigger price is
     * calculated as calculated as tp or sl order offset added to the price of master order)
     */
    OFFSET,
    /**
     * value populated in a protective order is considered an offset (so that the executed order trigger price is
     * calculated as calculated as tp or sl order offset added to the price of master order). Note that the sign of
     * the offset determines whether the trigger is calculated to be greater or less than the master order trigger
     * price.
     */
    TR_OFFSET,
    /**
     * value populated in a protective order is considered an abolute offset
     */
    PROTECTIVE_ABSOLUTE,
    // offset type is in percents
    PERCENT;

    /**
     * The ordinals are PRICE 0, OFFSET 1, TR_OFFSET 2, PROTECTIVE_ABSOLUTE 3 and PERCENT 4, so new
     * types belong at the end.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * An out-of-range ordinal such as -1 or 5 gives null rather than a default, so callers
         * must handle a missing type.
         */
        public final OffsetType fromOrdinal(int ordinal) {
            return ordinal >= 0 && ordinal < OffsetType.values().length ? OffsetType.values()[ordinal] : null;
        }
    }
}
