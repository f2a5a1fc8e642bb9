/*
 * Maps each position detail row to three Android resource ids: the label string, the view id for
 * the key and the view id for the value. Callers read the ids through the getters to fill a row.
 * They turn a stored name back into a constant through Companion.fromName, which scans the
 * constants in declaration order and yields null when nothing matches. Several constants share
 * identical ids, so the ids alone do not tell them apart.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PositionDetailField {
    /**
     * Each constant passes the label string first, then the key view id, then the value view id.
     * This matches the constructor's parameter order, not the order in which the fields are
     * declared.
     */
    LEVERAGE(R.string.oe_leverage, R.id.id_position_leverage_key, R.id.id_position_leverage_value),
    FULL_SYMBOL_NAME(R.string.pl_symbol, R.id.id_position_full_symbol_name_key, R.id.id_position_full_symbol_name_value),
    DESCRIPTION(R.string.pl_description, R.id.id_position_description_key, R.id.id_position_description_value),
    QUANTITY(R.string.pl_quantity, R.id.id_position_quantity_key, R.id.id_position_quantity_value),
    /**
     * Uses exactly the same three ids as QUANTITY, so both render into the same key and value
     * views; only the constant itself tells them apart.
     */
    SIDE_QUANTITY(R.string.pl_quantity, R.id.id_position_quantity_key, R.id.id_position_quantity_value),
    NET_PL(R.string.pl_pnl, R.id.id_position_pl_key, R.id.id_position_pl_value),
    GROSS_PL(R.string.pl_gross_pnl, R.id.id_position_gross_pl_key, R.id.id_position_gross_pl_value),
    FEE(R.string.pl_comm, R.id.id_position_fee_key, R.id.id_position_fee_value),
    DATE_TIME(R.string.pl_date, R.id.id_position_date_time_key, R.id.id_position_date_time_value),
    CURRENT_PRICE(R.string.pl_current_price, R.id.id_position_current_price_key, R.id.id_position_current_price_value),
    LAST_PRICE(R.string.pl_last_price, R.id.id_position_last_price_key, R.id.id_position_last_price_value),
    OPEN_PRICE(R.string.pl_open_price, R.id.id_position_open_price_key, R.id.id_position_open_price_value),
    STOP_LOSS(R.string.pl_stoploss_full, R.id.id_position_stop_price_key, R.id.id_position_stop_price_value),
    STOP_LOSS_LIMIT(R.string.ol_stop_loss_limit, R.id.id_position_stop_loss_limit_price_key, R.id.id_position_stop_loss_limit_price_value),
    /**
     * fromName matches constant names, so renaming a constant changes which strings it accepts.
     */
    TAKE_PROFFIT(R.string.pl_takeprofit_full, R.id.id_position_take_proffit_key, R.id.id_position_take_proffit_value),
    POS_ID(R.string.pl_posid, R.id.id_position_pos_id_key, R.id.id_position_pos_id_value),
    SWAPS(R.string.pl_swaps, R.id.id_position_swaps_key, R.id.id_position_swaps_value),
    ACCOUNT(R.string.pl_account, R.id.id_position_account_key, R.id.id_position_account_value),
    MAM_GROUP_ID(R.string.pl_MAM_group_id, R.id.id_position_mam_group_id_key, R.id.id_position_mam_group_id_value),
    PRODUCT_TYPE(R.string.pl_product_type, R.id.id_position_product_type_key, R.id.id_position_product_type_value),
    TRADING_EXCHANGE(R.string.pl_trading_exchange, R.id.id_position_trading_exchange_key, R.id.id_position_trading_exchange_value),
    SIDE(R.string.pl_side, R.id.id_position_side_id_key, R.id.id_position_side_id_value),
    NET_PROFIT(R.string.ol_profit, R.id.id_position_profit_key, R.id.id_position_profit_volume),
    START_OF_DAY_QTY(R.string.pl_start_of_day_quantity, R.id.id_position_start_of_day_quantity_key, R.id.id_position_start_of_day_quantity_value),
    /**
     * Shares all ids with PRODUCT_TYPE, and TOTAL_NET_PL_PERCENT below likewise shares all ids
     * with TOTAL_NET_PL.
     */
    CURRENT_PRODUCT_TYPE(R.string.pl_product_type, R.id.id_position_product_type_key, R.id.id_position_product_type_value),
    EXPOSURE(R.string.pl_exposure, R.id.id_position_exposure_key, R.id.id_position_exposure_value),
    NET_PL_PERCENT(R.string.pl_net_pl_percent, R.id.id_position_net_pl_percent_key, R.id.id_position_net_pl_percent_value),
    POSITION_VALUE(R.string.pl_position_value, R.id.id_position_position_value_key, R.id.id_position_position_value_value),
    TOTAL_NET_PL(R.string.pl_total, R.id.id_position_total_pl_key, R.id.id_position_total_pl_value),
    TOTAL_NET_PL_PERCENT(R.string.pl_total, R.id.id_position_total_pl_key, R.id.id_position_total_pl_value),
    TOTAL_GROSS_PL(R.string.pl_total_gross_pl, R.id.id_position_total_gross_pl_key, R.id.id_position_total_gross_pl_value);
    
    /**
     * Single shared lookup helper; the null argument only selects the public constructor, which
     * delegates to the private one.
     */
    public static final PositionDetailFieldCompanion Companion = new PositionDetailFieldCompanion(null);
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    /**
     * Arguments arrive as label, key view, value view; since all three are ints, swapping two in a
     * constant would put a view id where a string id is expected with no compile error.
     */
    PositionDetailField(int strResId, int keyResId, int valueResId) {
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

    public static final class PositionDetailFieldCompanion {
        private PositionDetailFieldCompanion() {
        }

        public PositionDetailFieldCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the constant whose name() equals name exactly, case included, so "leverage"
         * yields null while "LEVERAGE" yields LEVERAGE; a null name is rejected with an exception
         * before the scan.
         */
        public final PositionDetailField fromName(String name) {
            PositionDetailField it;
            Intrinsics.checkNotNullParameter(name, "name");
            PositionDetailField[] values = PositionDetailField.values();
            int i = 0;
            int length = values.length;
            while (true) {
                // Running past the last constant means no match, so the method returns null rather
                // than throwing.
                if (i >= length) {
                    it = null;
                    break;
                }
                PositionDetailField candidate = values[i];
                if (Intrinsics.areEqual(candidate.name(), name)) {
                    it = candidate;
                    break;
                }
                i++;
            }
            return it;
        }
    }
}
