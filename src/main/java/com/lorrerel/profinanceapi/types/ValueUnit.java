/*
 * Names five units a value can be expressed in, and maps a position to one, defaulting to PIPS.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ValueUnit {
    PIPS,
    CURRENCY,
    BASIS_POINTS,
    BASIS_POINTS_POST_EXECUTION,
    PRICE_POST_EXECUTION;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ValueUnit fromIndex(int index) {
            // Uses declaration order: fromIndex(2) gives BASIS_POINTS. Index 0, negatives, and 5
            // or more all give PIPS, which is also the constant at index 0.
            return (index <= 0 || index >= ValueUnit.values().length) ? ValueUnit.PIPS : ValueUnit.values()[index];
        }
    }
}
