/*
 * Maps each account statement field to three Android resource ids: the string used as its label
 * and the view ids of its key and value slots. Callers read the ids through the getters. The
 * Companion lookup turns a stored constant name back into a field, and returns null when the name
 * is null or matches no constant.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AccountStatementField {
    ACCOUNT(R.string.account_statement_account, R.id.id_account_statement_account_key, R.id.id_account_statement_account_value),
    INSTRUMENT_NAME(R.string.si_name, R.id.id_account_statement_instrument_name_key, R.id.id_account_statement_instrument_name_value),
    OPERATION_TYPE(R.string.account_statement_operation_type, R.id.id_account_statement_operation_type_key, R.id.id_account_statement_operation_type_value),
    VALUE(R.string.account_statement_value, R.id.id_account_statement_value_key, R.id.id_account_statement_value_value),
    AMOUNT(R.string.account_statement_amount, R.id.id_account_statement_amount_key, R.id.id_account_statement_amount_value),
    SIDE(R.string.account_statement_side, R.id.id_account_statement_side_key, R.id.id_account_statement_side_value),
    CREATE_DATE(R.string.account_statement_create_date, R.id.id_account_statement_date_key, R.id.id_account_statement_date_value),
    /**
     * Shares its key and value view ids with CREATE_DATE and differs only in its label string, so
     * these two fields cannot be told apart by view id alone.
     */
    DATE_RELATIVE(R.string.account_statement_date, R.id.id_account_statement_date_key, R.id.id_account_statement_date_value),
    OPERATION_ID(R.string.account_statement_operation_id, R.id.id_account_statement_operation_id_key, R.id.id_account_statement_operation_id_value),
    OPEN_PRICE(R.string.account_statement_open_price, R.id.id_account_statement_open_price_key, R.id.id_account_statement_open_price_value),
    CLOSE_PRICE(R.string.account_statement_close_price, R.id.id_account_statement_close_price_key, R.id.id_account_statement_close_price_value),
    POSITION_OPENING_DATE(R.string.account_statement_position_opening_date, R.id.id_account_statement_position_opening_date_key, R.id.id_account_statement_position_opening_date_value),
    QUANTITY(R.string.account_statement_quantity, R.id.id_account_statement_quantity_key, R.id.id_account_statement_quantity_value),
    POSITION_ID(R.string.account_statement_position_id, R.id.id_account_statement_position_id_key, R.id.id_account_statement_position_id_value),
    TRADE_ID(R.string.account_statement_trade_id, R.id.id_account_statement_trade_id_key, R.id.id_account_statement_trade_id_value),
    VALUE_DATE(R.string.account_statement_value_date, R.id.id_account_statement_value_date_key, R.id.id_account_statement_value_date_value),
    FX_RATE(R.string.account_statement_fx_rate, R.id.id_account_statement_fx_rate_key, R.id.id_account_statement_fx_rate_value);
    
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    /**
     * The label string comes first in the argument list even though it is declared second among
     * the fields, so each constant above must pass its arguments in label, key, value order.
     */
    private AccountStatementField(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }
    
    public final int getKeyResId() {
        return this.keyResId;
    }
    
    public final int getStrResId() {
        return this.strResId;
    }
    
    public final int getValueResId() {
        return this.valueResId;
    }
    
    /**
     * Single shared lookup instance, built with a null marker that the constructor ignores.
     */
    public static final com.lorrerel.core.symbolinfo.AccountStatementField.AccountStatementFieldLookup Companion = new AccountStatementFieldLookup(null);
    
    public static final class AccountStatementFieldLookup {
        
        private AccountStatementFieldLookup() {
            super();
        }

        /**
         * Ignores its argument and only delegates to the private constructor, so any value, null
         * included, is accepted.
         */
        public AccountStatementFieldLookup(DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * Matches by exact, case-sensitive constant name: fromName("SIDE") returns SIDE, while
         * "side" or " SIDE" returns null, as does a null name.
         */
        public final AccountStatementField fromName(String name) {
            if (name == null) {
                return null;
            }
            // values() returns a fresh copy of the constants on each call, so every lookup
            // allocates an array and scans it linearly.
            AccountStatementField[] fields = AccountStatementField.values();
            AccountStatementField result = null;
            int index = 0;
            int length = fields.length;
            while (index < length) {
                AccountStatementField field = fields[index];
                // Stops at the first hit, and because constant names are unique, at most one field
                // can match.
                if (Intrinsics.areEqual(field.name(), name)) {
                    result = field;
                    break;
                }
                ++index;
            }
            return result;
        }
    }
}
