/*
 * Lists instrument categories, each pairing a numeric key with a server name; the companion
 * resolves either form back to a constant, with a different fallback for each, and isQuoteBased
 * groups three of them.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum InstrumentType {
    NONE(-1, "None"),
    GENERAL(0, "General"),
    FOREX(1, "Forex"),
    EQUITIES(2, "Equities"),
    FUTURES(3, "Futures"),
    OPTIONS(4, "Options"),
    EQUITIES_CFD(5, "Equities CFD"),
    FORWARD(6, "Forward"),
    FUTURES_CFD(7, "Futures CFD"),
    INDICIES(8, "Indices"),
    PORTFOLIO(9, "Portfolio"),
    CRYPTO(10, "Crypto ccy"),
    SPREADBET(11, "Spteadbet"),
    BOND(12, "Bonds"),
    EXCHANGE_TRADE_FUND(13, "ETF"),
    T_BILL(14, "T-Bills"),
    SPOT(15, "Spot"),
    CORPORATE(16, "Corporate");

    /**
     * Numeric key, unique across constants, so lookups can stop at the first match; NONE uses -1.
     */
    private final int key;
    /**
     * Text that fromServerName matches exactly; it is non-null for every constant.
     */
    private final String serverName;

    InstrumentType(int key, String serverName) {
        this.key = key;
        this.serverName = serverName;
    }

    public final int getKey() {
        return key;
    }

    /** Priced by quotes rather than exchange trades: forex, crypto and spot. */
    public final boolean isQuoteBased() {
        return this == FOREX || this == CRYPTO || this == SPOT;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for a null key or an unlisted one: fromKey(8) gives INDICIES, fromKey(-1)
         * gives NONE, fromKey(17) gives null.
         */
        public final InstrumentType fromKey(Integer key) {
            InstrumentType instrumentType = null;
            for (InstrumentType v : InstrumentType.values()) {
                boolean matches = key != null && v.getKey() == key.intValue();
                if (matches) {
                    instrumentType = v;
                    break;
                }
            }
            return instrumentType;
        }

        /**
         * Compares case-sensitively with null-aware equality and falls back to GENERAL, not NONE
         * or null, when nothing matches: "Indices" gives INDICIES, while "indices" or null gives
         * GENERAL.
         */
        public final InstrumentType fromServerName(String serverName) {
            InstrumentType instrumentType = null;
            for (InstrumentType v : InstrumentType.values()) {
                if (Intrinsics.areEqual(v.serverName, serverName)) {
                    instrumentType = v;
                    break;
                }
            }
            return instrumentType == null ? InstrumentType.GENERAL : instrumentType;
        }
    }
}
