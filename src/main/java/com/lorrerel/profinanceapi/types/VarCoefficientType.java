/*
 * Two coefficient types keyed by bytes 0 and 1, decoded from a nullable Byte by the companion.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VarCoefficientType {
    VAR_MULTYPLY_FOR_CUSTOM_COEFF((byte) 0),
    VAR_VS_CUSTOM((byte) 1);

    private final byte key;

    VarCoefficientType(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return key;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null key fails the guarded comparison for every constant and returns null, as does any
         * byte other than 0 or 1; fromKey((byte) 1) gives VAR_VS_CUSTOM.
         */
        public final VarCoefficientType fromKey(Byte key) {
            VarCoefficientType instrumentType = null;
            for (VarCoefficientType v : VarCoefficientType.values()) {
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
