package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CheckAction {

    CHECK((byte) 0),
    REMOVE((byte) 1);

    public static final Companion Companion = new Companion(null);
    /**
     * getKey exposes this byte rather than the ordinal. CHECK is 0 and REMOVE is 1.
     */
    private final byte key;

    CheckAction(byte key) {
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
    }
}
