package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Period {
    DAILY(0);

    public static final Companion Companion = new Companion(null);
    private final int key;

    Period(int key) {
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
         * Unlike most lookups in this package, an unmatched key returns null instead of a default.
         * Only 0 resolves, to DAILY.
         */
        public final Period fromKey(int key) {
            Period[] values = Period.values();
            int length = values.length;
            for (int index = 0; index < length; index++) {
                Period period = values[index];
                if (period.getKey() == key) {
                    return period;
                }
            }
            return null;
        }
    }
}
