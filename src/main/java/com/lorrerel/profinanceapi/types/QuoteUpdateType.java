/*
 * Tags a quote update as latest bid/ask, latest trade or both, each with a byte key 0 to 2 read
 * through getKey. The Companion has no lookup, so only constant-to-key conversion is offered.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum QuoteUpdateType {
    LATEST_BID_ASK((byte) 0),
    LATEST_TRADE((byte) 1),
    LATEST_BID_ASK_TRADE((byte) 2);
    
    public static final Companion Companion = new Companion(null);
    private final byte key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private QuoteUpdateType(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return this.key;
    }
}
