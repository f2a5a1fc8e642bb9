/*
 * Margin calculation models keyed by integers 0 to 23; the companion's fromKey turns a received
 * key into its constant or null.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MarginModel {
    MARGIN_PRICE_BASED_CUSTOM_COEF(0),
    MARGIN_MT(1),
    MARGIN_FUTURES(2),
    MARGIN_INT(3),
    MARGIN_FULLY_PAID(4),
    MARGIN_EXPOSITION(5),
    MARGIN_PT_RISK_MODULE(6),
    MARGIN_SETLEMENT(7),
    MARGIN_CBOE(8),
    /**
     * Key 9 is not assigned, so fromKey(9) returns null like any key outside 0 to 23.
     */
    MARGIN_PFS_ACC(10),
    MARGIN_TREG(11),
    MARGIN_STOCK(12),
    MARGIN_NSE_VAR(13),
    MARGIN_PT_RISK_MODULE_EXPOSURE(14),
    MARGIN_US_STOCKS(15),
    MARGIN_NONE(16),
    MARGIN_CUSTOM_COEF_WITH_FIXED_VALUE(17),
    MARGIN_LONG_OPTIONS_FULLY_PAID(18),
    MARGIN_PFS_TIERED(19),
    MARGIN_PRICE_BASED_MULTIPLE_COEF(20),
    MARGIN_FIXED_CUSTOM_CCY_VALUE(21),
    MARGIN_TIERED_PRICE_BASED_CUSTOM_COEF_WITH_RANGE_IN_QTY(22),
    MARGIN_FIXED_INCOME_PRE_PAID(23);

    private final int key;

    MarginModel(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan that stops at the first match; a null key never matches and gives null, as
         * does any unlisted key, e.g. fromKey(12) gives MARGIN_STOCK and fromKey(24) gives null.
         */
        public final MarginModel fromKey(Integer key) {
            MarginModel instrumentType = null;
            for (MarginModel v : MarginModel.values()) {
                boolean matches = key != null && v.getKey() == key.intValue();
                if (matches) {
                    instrumentType = v;
                    break;
                }
            }
            return instrumentType;
        }
    }
}
