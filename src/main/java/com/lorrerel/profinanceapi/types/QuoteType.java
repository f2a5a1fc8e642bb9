/*
 * Names four quote kinds, reads them from a byte code, and picks the QuoteLevel to subscribe at
 * for each.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum QuoteType {
    BID,
    TRADE,
    ASK,
    ASK_BID;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown keys map to TRADE.
        public final QuoteType fromKey(byte key) {
            // Key 1 and any unlisted byte fall through to TRADE, so fromKey(1) and fromKey(-1)
            // both give TRADE.
            if (key == 0) {
                return QuoteType.BID;
            }
            if (key == 2) {
                return QuoteType.ASK;
            }
            if (key == 3) {
                return QuoteType.ASK_BID;
            }
            return QuoteType.TRADE;
        }
    }

    public final QuoteLevel getSubscribeLevel() {
        // TRADE yields QUOTE_LEVEL3 (key 4), while BID, ASK and ASK_BID all yield QUOTE_LEVEL1
        // (key 1).
        return this == TRADE ? QuoteLevel.QUOTE_LEVEL3 : QuoteLevel.QUOTE_LEVEL1;
    }
}
