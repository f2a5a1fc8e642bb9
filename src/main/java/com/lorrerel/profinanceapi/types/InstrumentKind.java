/*
 * Pairs exchange, group and instrument kinds with integer keys 0 to 2. The Companion's fromKey
 * converts a possibly null Integer key back to a kind.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum InstrumentKind {
    TRADING_EXCHANGE(0),
    INSTRUMENT_GROUP(1),
    INSTRUMENT(2);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to INSTRUMENT when no kind has the given key.
        public final InstrumentKind fromKey(Integer key) {
            // Each constant's key is compared with the unboxed argument in declaration order.
            // fromKey(0) gives TRADING_EXCHANGE, while fromKey(2), fromKey(7) and fromKey(null)
            // all give INSTRUMENT, so an unknown key is indistinguishable from key 2.
            Object found;
            InstrumentKind[] values = InstrumentKind.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = values[i];
                InstrumentKind instrumentKind = (InstrumentKind) found;
                boolean matches = true;
                // Testing null first keeps intValue() from unboxing a null Integer, so a null key
                // just fails every comparison instead of throwing NullPointerException.
                if (key == null || instrumentKind.getKey() != key.intValue()) {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            InstrumentKind result = (InstrumentKind) found;
            return result != null ? result : InstrumentKind.INSTRUMENT;
        }
    }

    private InstrumentKind(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
