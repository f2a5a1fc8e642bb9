/*
 * Lists trading session states, each tagged with an integer key, and maps keys back to states
 * through the companion's fromKey. Keys 0 to 17 are distinct, and NONE takes Integer.MAX_VALUE, so
 * it is both a real key and the fallback for unknown ones.
 */
package com.lorrerel.profinanceapi.session;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TradingSessionState {
    NONE(Integer.MAX_VALUE),
    AUCTION_PRE_OPEN(0),
    MAIN_CONTINUOUS1(1),
    MAIN_CONTINUOUS2(2),
    CONTINUOUS_PRE(3),
    AUCTION_PRE_CLOSE(4),
    AUCTION_PRE_MAIN_OPEN(5),
    AUCTION_OPEN(6),
    IN_BETWEEN_CLEARING(7),
    AUCTION_CLOSE(8),
    CLEARING(9),
    SETTLEMENT_CLEARING(10),
    FINAL_SETTLEMENT_CLEARING(11),
    AUCTION_POST_OPEN(12),
    AUCTION_POST_CLOSE(13),
    CONTINUOUS_POST(14),
    BEFORE_MARKET_CONTINUOUS(15),
    BEFORE_MARKET_CONTINUOUS1(16),
    BEFORE_MARKET_CONTINUOUS2(17);

    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Unknown keys map to NONE.
        public final TradingSessionState fromKey(int key) {
            TradingSessionState found;
            TradingSessionState[] values = TradingSessionState.values();
            int length = values.length;
            int i = 0;
            // Scans values() in declaration order, and since keys are distinct the first match is
            // the only one. For example, fromKey(9) returns CLEARING, while fromKey(42) leaves
            // found null and yields NONE.
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = values[i];
                if (found.getKey() == key) {
                    break;
                }
                i++;
            }
            return found != null ? found : NONE;
        }
    }

    TradingSessionState(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }

    /**
     * True for the six states that MarketPhase lists under MAIN, and also true for NONE.
     */
    public final boolean isMainType() {
        return this == AUCTION_OPEN || this == MAIN_CONTINUOUS1 || this == IN_BETWEEN_CLEARING
                || this == MAIN_CONTINUOUS2 || this == AUCTION_CLOSE || this == CLEARING
                || this == NONE;
    }

    public final boolean outOfSession() {
        return this == BEFORE_MARKET_CONTINUOUS || this == BEFORE_MARKET_CONTINUOUS1 || this == BEFORE_MARKET_CONTINUOUS2;
    }
}
