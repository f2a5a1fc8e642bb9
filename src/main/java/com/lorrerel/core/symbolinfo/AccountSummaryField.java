/*
 * Ties each account-summary field to the Android string resource used as its label, read back
 * through getStrResId. Companion.fromName turns a stored constant name back into the enum,
 * matching the declared identifier exactly.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;

public enum AccountSummaryField {

    BLOCKED_FOR_FIXED_INCOME(R.string.acc_blocked_for_fixed_income),
    BALANCE(R.string.margin_balance),
    AVAILABLE_FUNDS(R.string.margin_availible_funds),
    /**
     * AVAILABLE_FUNDS_EQUITIES and AVAILABLE_FUNDS_OPTIONS carry the same resource id, so both
     * show an identical label; tell them apart by constant, not by getStrResId.
     */
    AVAILABLE_FUNDS_EQUITIES(R.string.acc_available_funds),
    AVAILABLE_FUNDS_OPTIONS(R.string.acc_available_funds),
    INCOMING_FUNDS(R.string.margin_incoming_funds),
    MARGIN_AVAILABLE(R.string.margin_margin_availible),
    IMPLICIT_ON_FUNDS(R.string.margin_impact_on_funds),
    AFTER_TRADE_FUNDS(R.string.margin_after_trade_funds),
    AFTER_TRADE_MARGIN(R.string.margin_after_trade_margin),
    IMPACT_ON_MARGIN(R.string.margin_impact_on_margin),
    BLOCKING_FOR_STOCKS(R.string.margin_blockedForStocksNew),
    SPREAD_INIT_LOSS(R.string.margin_spread_in_loss),
    PL_PER_TICK(R.string.margin_pLPerTick),
    SHORT_POSITION_ALLOW(R.string.margin_allow_short_position);


    public static final Companion Companion = new Companion();
    private final int strResId;

    AccountSummaryField(int strResId) {
        this.strResId = strResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }


    public static final class Companion {

        private Companion() {
        }

        /**
         * Scans values() in declaration order and returns the first constant whose name() equals
         * name case-sensitively; "BALANCE" gives BALANCE, while "balance", an unknown string or
         * null gives null instead of the exception Enum.valueOf throws, so callers must handle
         * null.
         */
        public final AccountSummaryField fromName(final String name) {
            AccountSummaryField object = null;
            AccountSummaryField[] accountSummaryFields = values();
            int len = accountSummaryFields.length;
            for (int i = 0; i < len; i++) {
                AccountSummaryField accountSummaryField = accountSummaryFields[i];
                if (accountSummaryField.name().equals(name)) {
                    object = accountSummaryField;
                    break;
                }
            }
            return object;
        }
    }

}
