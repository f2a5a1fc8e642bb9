/*
 * Five message kinds, each carrying a byte key from 0 to 4 in declaration order, read through
 * getKey.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MessageType {
    INFO((byte) 0),
    ERROR_REPORT((byte) 1),
    EVENT((byte) 2),
    CA_LOGIN((byte) 3),
    CA_TRADE((byte) 4);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final byte key;

    MessageType(byte key) {
        this.key = key;
    }

    /**
     * Declares no members beyond its constructors, so it offers no key lookup.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final byte getKey() {
        return this.key;
    }
}
