package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PairState {
    UNPAIRED((byte) 0),
    PAIRED((byte) 1),
    CANT_UNPAIRED((byte) 2);

    public static final Companion Companion = new Companion(null);
    private final byte key;

    PairState(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans in declaration order and stops at the first constant whose key equals the byte,
         * e.g. 2 gives CANT_UNPAIRED.
         */
        public final PairState fromKey(byte key) {
            PairState[] values = PairState.values();
            int length = values.length;
            int index = 0;
            PairState pairState = null;
            while (true) {
                if (index < length) {
                    PairState next = values[index];
                    if (next.getKey() == key) {
                        pairState = next;
                    }
                    if (pairState != null) {
                        pairState = next;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // Any unmatched byte, negative ones included, falls back to UNPAIRED, the same result
            // as key 0.
            return pairState == null ? PairState.UNPAIRED : pairState;
        }
    }
}
