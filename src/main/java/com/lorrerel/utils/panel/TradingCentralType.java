package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The Trading Central tabs, in the order the pager shows them; the ordinal is the tab position
 * and what the tab's arguments carry.
 */
public enum TradingCentralType {
    ALERTS,
    TECHNICAL_ANALYSIS,
    CANDLESTICKS;

    public static final Companion Companion = new Companion(null);

    /**
     * Null for an ordinal no type has.
     */
    public static TradingCentralType fromOrdinal(int ordinal) {
        TradingCentralType[] types = values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TradingCentralType fromOrdinal(int ordinal) {
            return TradingCentralType.fromOrdinal(ordinal);
        }
    }
}
