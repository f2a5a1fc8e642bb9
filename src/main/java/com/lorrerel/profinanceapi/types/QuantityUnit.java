/*
 * Units in which a quantity is expressed, keyed by integers 0, 1 and 3, with a companion decoder
 * that defaults to LOTS.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum QuantityUnit {
    LOTS(0),
    POINTS(1),
    PERCENT(3);

    public static final Companion Companion = new Companion(null);

    private final int key;

    QuantityUnit(int key) {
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
         * Never returns null: fromKey(3) gives PERCENT, while key 2 or any other unlisted value
         * falls back to LOTS, the same as key 0.
         */
        public final QuantityUnit fromKey(int key) {
            QuantityUnit[] values = QuantityUnit.values();
            QuantityUnit quantityUnit = null;
            for (QuantityUnit v : values) {
                boolean matches = v.getKey() == key;
                if (matches) {
                    quantityUnit = v;
                    break;
                }
            }
            return quantityUnit == null ? LOTS : quantityUnit;
        }
    }
}
