/*
 * Lists the rows of a position balance, each pairing a label string resource with the view ids for
 * its key and value. A constant's name can be turned back into the constant through
 * Companion.fromName, which scans the constants in declaration order and returns null when none
 * matches. The static fromName and fromValue both delegate to it, so they behave identically.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum PositionBalanceField {
    FULL_SYMBOL_NAME(R.string.positions_balance_symbol, R.id.id_position_balance_symbol_name_key,
            R.id.id_position_balance_symbol_name_value),
    NET_POSITION_QTY(R.string.positions_balance_net_position_qty, R.id.id_position_balance_net_position_qty_key,
            R.id.id_position_balance_net_position_qty_value),
    GROSS_PL(R.string.positions_balance_gross_pl, R.id.id_position_balance_gross_pl_key,
            R.id.id_position_balance_gross_pl_value),
    CURRENT_PRICE(R.string.positions_balance_current_price,R.id.id_position_balance_current_price_key,
            R.id.id_position_balance_current_price_value),
    BREAK_EVEN(R.string.positions_balance_break_even,R.id.id_position_balance_break_even_key ,
            R.id.id_position_balance_break_even_value),
    GROSS_EXPOSURE(R.string.positions_balance_gross_exposure, R.id.id_position_balance_gross_exposure_key,
            R.id.id_position_balance_gross_exposure_value),
    NET_EXPOSURE(R.string.positions_balance_net_exposure, R.id.id_position_balance_net_exposure_key,
            R.id.id_position_balance_net_exposure_value),
    LONG_QTY(R.string.positions_balance_long_qty, R.id.id_position_balance_long_qty_key,
            R.id.id_position_balance_long_qty_value),
    SHORT_QTY(R.string.positions_balance_short_qty, R.id.id_position_balance_short_qty_key,
            R.id.id_position_balance_short_qty_value),
    AVERAGE_LONG(R.string.positions_balance_average_long, R.id.id_position_balance_average_long_key,
            R.id.id_position_balance_average_long_value),
    AVERAGE_SHORT(R.string.positions_balance_average_short, R.id.id_position_balance_average_short_key,
            R.id.id_position_balance_average_short_value),
    POSITION_VALUE(R.string.positions_balance_position_value, R.id.id_position_balance_position_value_key,
            R.id.id_position_balance_position_value_value),
    PRODUCT_TYPE(R.string.positions_balance_product_type,R.id.id_position_balance_product_type_key,
            R.id.id_position_balance_product_type_value),
    TOTAL_GROSS_PL(R.string.pl_total_gross_pl, R.id.id_position_total_gross_pl_key,
            R.id.id_position_total_gross_pl_value);

    /**
     * A single shared instance, used both by the static lookups and by any caller that reaches the
     * Companion directly.
     */
    public static final Companion Companion = new Companion();

    /** Kotlin callers name the lookup on the enum: the same as Companion.fromName. */
    public static PositionBalanceField fromName(String name) {
        return Companion.fromName(name);
    }

    /** The field of that name, or null (the same as Companion.fromName). */
    public static PositionBalanceField fromValue(String name) {
        return Companion.fromName(name);
    }
    /**
     * The label string resource id, passed as the first constructor argument.
     */
    private final int strResId;
    /**
     * The view id for the row's key, passed as the second constructor argument.
     */
    private final int keyResId;
    /**
     * The view id for the row's value, passed as the third constructor argument.
     */
    private final int valueResId;

    private PositionBalanceField(int strResId, int keyResId, int valueResId) {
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

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null name fails the check at once. Otherwise each constant is compared in order and
         * the first match is returned; for example, "GROSS_PL" gives GROSS_PL, while "gross_pl" or
         * "" gives null.
         */
        public final PositionBalanceField fromName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // values() returns a new array on every call, so each lookup allocates and scans all
            // 14 constants when nothing matches.
            PositionBalanceField[] fields = values();
            int length = fields.length;

            for (int i = 0; i < length; ++i) {
                PositionBalanceField field = fields[i];
                // The match is exact and case-sensitive against the constant's name(), not against
                // its label text.
                if (Intrinsics.areEqual(field.name(), name)) {
                    return field;
                }
            }

            return null;
        }
    }
}
