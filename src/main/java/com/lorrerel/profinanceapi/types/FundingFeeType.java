/*
 * Maps funding-fee modes to integer keys 0 and 1, with a companion lookup that turns a received
 * key back into its constant.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FundingFeeType {
    FIXED_PERCENT(0),
    PERCENT_FROM_FUNDING_RATE(1);

    public static final Companion Companion = new Companion(null);

    private final int key;

    FundingFeeType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in turn and returns the first whose key matches; any other key, such
         * as 2, yields null, so callers must handle a missing mode.
         */
        public final FundingFeeType fromKey(int key) {
            FundingFeeType[] values = FundingFeeType.values();
            for (FundingFeeType v : values) {
                boolean matches = v.getKey() == key;
                if (matches) return v;
            }
            return null;
        }
    }
}
