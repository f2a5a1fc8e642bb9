/*
 * Settlement types keyed by bytes 0 to 2, decoded by a companion lookup that accepts a nullable
 * Byte.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SettlementType {
    PREMIUM((byte) 0),
    FUTURE((byte) 1),
    MARK_TO_MARKET((byte) 2);

    public static final Companion Companion = new Companion(null);

    private final byte key;

    SettlementType(byte key) {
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
         * Unboxes only after the null check, so a null key fails every comparison and returns
         * null, as does an unlisted byte such as 3; fromKey((byte) 2) gives MARK_TO_MARKET.
         */
        public final SettlementType fromKey(Byte key) {
            SettlementType instrumentType = null;
            for (SettlementType v : SettlementType.values()) {
                boolean matches = key != null && v.getKey() == key.byteValue();
                if (matches) {
                    instrumentType = v;
                    break;
                }
            }
            return instrumentType;
        }

    }
}
