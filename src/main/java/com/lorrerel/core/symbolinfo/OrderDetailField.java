/*
 * Describes the rows of an order or trade detail view. Each constant holds a string resource for
 * the row label plus two view ids, one for the key view and one for the value view. The
 * constructor only stores the three ints and the getters return them unchanged. The single
 * Companion instance maps a text name back to a constant and returns null when none matches.
 */
package com.lorrerel.core.symbolinfo;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lorrerel.cfitradex.R;

public enum OrderDetailField {
    LEVERAGE(R.string.oe_leverage, R.id.id_trade_leverage_key, R.id.id_trade_leverage_value),
    /**
     * SIDE_QUANTITY and QUANTITY carry identical label and view ids, so anything keyed by these
     * ids binds both to the same two views; only the constant name separates them.
     */
    SIDE_QUANTITY(R.string.ol_quantity, R.id.id_trade_quantity_key, R.id.id_trade_quantity_value),
    DESCRIPTION(R.string.ol_description, R.id.id_trade_description_key, R.id.id_trade_description_value),
    ACCOUNT_NAME(R.string.ol_acc, R.id.id_trade_account_name_key, R.id.id_trade_account_name_volume),
    EXPOSURE(R.string.ol_exposute, R.id.id_trade_exposure_key, R.id.id_trade_exposure_volume),
    DATE(R.string.ol_date, R.id.id_trade_date_key, R.id.id_trade_date_volume),
    EXECUTION_FEE(R.string.ol_fee, R.id.id_trade_execution_fee_key, R.id.id_trade_execution_fee_volume),
    PRICE(R.string.ol_price, R.id.id_trade_price_key, R.id.id_trade_price_volume),
    BOUGHT(R.string.ol_bought, R.id.id_trade_bought_key, R.id.id_trade_bought_volume),
    SOLD(R.string.ol_sold, R.id.id_trade_sold_key, R.id.id_trade_sold_volume),
    TRADE_ID(R.string.ol_tradeID, R.id.id_trade_trade_id_key, R.id.id_trade_trade_id_volume),
    /**
     * EXTERNAL_TRADE_ID shares every value with TRADE_ID, label and both view ids alike, so it
     * fills the same row.
     */
    EXTERNAL_TRADE_ID(R.string.ol_tradeID, R.id.id_trade_trade_id_key, R.id.id_trade_trade_id_volume),
    EXTERNAL_ORDER_ID(R.string.ol_order_num, R.id.id_trade_order_id_key, R.id.id_trade_order_id_volume),
    VOLUME(R.string.ol_trade_volume, R.id.id_trade_volume_key, R.id.id_trade_volume_volume),
    FULL_SYMBOL_NAME(R.string.ol_symbol, R.id.id_trade_full_symbol_name_key, R.id.id_trade_full_symbol_name_volume),
    QUANTITY(R.string.ol_quantity, R.id.id_trade_quantity_key, R.id.id_trade_quantity_value),
    NET_PL(R.string.ol_pl, R.id.id_trade_pl_key, R.id.id_trade_pl_volume),
    GROSS_PL(R.string.pl_gross_pnl, R.id.id_trade_gross_pl_key, R.id.id_trade_gross_pl_volume),
    ORDER_TYPE(R.string.ol_order_type, R.id.id_trade_order_type_key, R.id.id_trade_order_type_volume),
    PRODUCT_TYPE(R.string.ol_product_type, R.id.id_order_product_type_key, R.id.id_order_product_type_value),
    EXECUTION_VENUE(R.string.ol_execution_venue, R.id.id_order_execution_venue_key, R.id.id_order_execution_venue_value),
    TRADING_EXCHANGE(R.string.ol_trading_exchange, R.id.id_order_trading_exchange_key , R.id.id_order_trading_exchange_value),
    NET_PROFIT(R.string.ol_profit, R.id.id_trade_profit_key, R.id.id_trade_profit_volume),
    TOTAL_NET_PL(R.string.ol_total, R.id.id_trade_total_pl_key, R.id.id_trade_total_pl_volume);
    @StringRes
    private final int strResId;
    @IdRes
    private final int keyResId;
    @IdRes
    private final int valueResId;

    OrderDetailField(@StringRes int strResId, @IdRes int keyResId, @IdRes int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    @IdRes
    public int getKeyResId() {
        return keyResId;
    }

    @StringRes
    public int getStrResId() {
        return strResId;
    }

    @IdRes
    public int getValueResId() {
        return valueResId;
    }

    /**
     * Single lookup instance; its private constructor keeps it the only one.
     */
    public static final OrderDetailFieldCompanion Companion = new OrderDetailFieldCompanion();

    public static final class OrderDetailFieldCompanion {
        private OrderDetailFieldCompanion() {
        }

        // Looks up a constant by its exact name; null when no constant matches.
        public final OrderDetailField fromName(@NonNull String value) {
            // Linear scan over a fresh copy from values(); a null argument does not throw here,
            // because equals(null) is false for every name, so the method falls through to null
            // despite the @NonNull annotation.
            for (OrderDetailField field : OrderDetailField.values()) {
                if (field.name().equals(value)) {
                    return field;
                }
            }
            // Null signals an unknown name, where OrderDetailField.valueOf would throw
            // IllegalArgumentException, so the result has to be checked before use.
            return null;
        }
    }
}
