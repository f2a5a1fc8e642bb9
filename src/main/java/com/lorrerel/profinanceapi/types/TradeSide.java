package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TradeSide {

    BUY,
    SELL,
    CROSS_TRADE,
    AUCTION;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps an ordinal back to a side. Any byte outside 0..3, including negative bytes, falls
         * back to BUY.
         */
        public final TradeSide fromOrdinal(byte ordinal) {
            if (ordinal >= 0 && ordinal < TradeSide.values().length) {
                return TradeSide.values()[ordinal];
            }
            return TradeSide.BUY;
        }
    }
}
