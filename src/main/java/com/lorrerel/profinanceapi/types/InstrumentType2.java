package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum InstrumentType2 {
    OPTION_CALL_VANILLA,
    OPTION_PUT_VANILLA,
    OPTION_CALL_BINARY,
    OPTION_PUT_BINARY,
    FORWARD,
    FUTURES,
    FAKE_OPTION;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A negative or out-of-range ordinal returns null. Any other value indexes values() directly.
         */
        public final InstrumentType2 fromOrdinal(int ordinal) {
            return (ordinal < 0 || ordinal >= InstrumentType2.values().length) ? null : InstrumentType2.values()[ordinal];
        }
    }

    /**
     * Only the four call and put constants count as options. FAKE_OPTION, FORWARD and FUTURES do
     * not.
     */
    public final boolean isOption() {
        return InstrumentType2.OPTION_CALL_VANILLA == this || InstrumentType2.OPTION_PUT_VANILLA == this || InstrumentType2.OPTION_CALL_BINARY == this || InstrumentType2.OPTION_PUT_BINARY == this;
    }
}
