/*
 * Lists the fields an order detail view can show. Each constant holds a label string id and the
 * view ids for its key and value. Code holding a field reads these getters to label the row and
 * reach its views, and Companion.fromName rebuilds a field from its stored name. Several constants
 * share resources, so for those fields the constant, not its ids, is what tells them apart.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum OrderDetailField2 {
    LEVERAGE(R.string.oe_leverage, R.id.id_order_leverage_key, R.id.id_order_leverage_value),
    /**
     * SIDE_QUANTITY and QUANTITY use the same label and the same key and value view ids; only the
     * constant tells them apart.
     */
    SIDE_QUANTITY(R.string.ol_quantity, R.id.id_order_quantity_key, R.id.id_order_quantity_value),
    DESCRIPTION(R.string.ol_description, R.id.id_order_description_key, R.id.id_order_description_value),
    CURRENT_PRICE(R.string.ol_currentPrice, R.id.id_order_current_price_key, R.id.id_order_current_price_value),
    LAST_PRICE(R.string.ol_lastPrice, R.id.id_order_last_price_key, R.id.id_order_last_price_value),
    TIF(R.string.ol_tif, R.id.id_order_tif_key, R.id.id_order_tif_value),
    PRICE(R.string.oe_price, R.id.id_order_price_key, R.id.id_order_price_value),
    /**
     * MARKET_LIMIT_PRICE repeats every resource of PRICE, so the two render the same label into
     * the same view ids.
     */
    MARKET_LIMIT_PRICE(R.string.oe_price, R.id.id_order_price_key, R.id.id_order_price_value),
    /**
     * STOP_LIMIT_PRICE and STOP_PRICE share the stop-price label but keep separate key and value
     * view ids.
     */
    STOP_LIMIT_PRICE(R.string.ol_stopPrice, R.id.id_order_stop_limit_price_key, R.id.id_order_stop_limit_price_value),
    STOP_PRICE(R.string.ol_stopPrice, R.id.id_order_stop_price_key, R.id.id_order_stop_price_value),
    BOUND_TO(R.string.ol_boundto, R.id.id_order_bound_to_key, R.id.id_order_bound_to_value),
    SOLD(R.string.ol_sold, R.id.id_order_sold_key, R.id.id_order_sold_value),
    BOUGHT(R.string.ol_bought, R.id.id_order_bought_key, R.id.id_order_bought_value),
    MAM_GROUP_ID(R.string.ol_MAM_group_id, R.id.id_order_mam_group_id_key, R.id.id_order_mam_group_id_value),
    STOP_LOSS_PRICE(R.string.ol_stop_loss, R.id.id_order_stop_loss_price_key, R.id.id_order_stop_loss_price_value),
    TAKE_PROFIT_PRICE(R.string.ol_take_profit, R.id.id_order_take_profit_price_key, R.id.id_order_take_profit_price_value),
    REMAINING_QTY(R.string.ol_remaining_qty, R.id.id_order_remaining_qty_key, R.id.id_order_remaining_qty_value),
    ACCOUNT_NAME(R.string.ol_acc, R.id.id_order_account_name_key, R.id.id_order_account_name_value),
    ORDER_ID(R.string.ol_order_num, R.id.id_order_order_id_key, R.id.id_order_order_id_value),
    /**
     * EXTERNAL_ORDER_ID carries the same label and view ids as ORDER_ID.
     */
    EXTERNAL_ORDER_ID(R.string.ol_order_num, R.id.id_order_order_id_key, R.id.id_order_order_id_value),
    ORDER_STATUS(R.string.ol_order_status, R.id.id_order_order_status_key, R.id.id_order_order_status_value),
    DATE(R.string.ol_date, R.id.id_order_date_key, R.id.id_order_date_value),
    QUANTITY(R.string.ol_quantity, R.id.id_order_quantity_key, R.id.id_order_quantity_value),
    DISCLOSED_QUANTITY(R.string.ol_disclosed_quantity, R.id.id_order__disclosed_quantity_key, R.id.id_order_disclosed_quantity_value),
    ORDER_TYPE(R.string.ol_order_type, R.id.id_order_type_key, R.id.id_order_type_value),
    FULL_SYMBOL_NAME(R.string.ol_symbol, R.id.id_order_symbol_key, R.id.id_order_symbol_value),
    EXEC_TYPE(R.string.ol_exec_type, R.id.id_order_exec_type_key, R.id.id_order_exec_type_value),
    PRODUCT_TYPE(R.string.ol_product_type, R.id.id_order_product_type_key, R.id.id_order_product_type_value),
    TRADING_EXCHANGE(R.string.ol_trading_exchange, R.id.id_order_trading_exchange_key, R.id.id_order_trading_exchange_value),
    SIDE(R.string.ol_side, R.id.id_order_side_key, R.id.id_order_side_value),
    STOP_LOSS_LIMIT(R.string.ol_stop_loss_limit, R.id.id_order_stop_loss_limit_key, R.id.id_order_stop_loss_limit_value),
    FILLED_AMOUNT(R.string.ol_filled_amount, R.id.id_order_filled_amount_key, R.id.id_order_filled_amount_value);

    public static final Companion Companion = new Companion(null);
    /**
     * keyResId and valueResId are view ids for the key and value widgets, while strResId is the
     * string resource for the label text.
     */
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    OrderDetailField2(final int strResId, final int keyResId, final int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getKeyResId() {
        return keyResId;
    }

    public final int getStrResId() {
        return strResId;
    }

    public final int getValueResId() {
        return valueResId;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks values() in declaration order and returns the constant whose name() equals name
         * exactly. A difference in case or an unknown name gives null, and a null argument throws.
         * Constant names are unique, so the resources the constants share never make the result
         * ambiguous.
         */
        public final OrderDetailField2 fromName(final String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            final OrderDetailField2[] values = OrderDetailField2.values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final OrderDetailField2 orderDetailField2 = values[i];
                if (Intrinsics.areEqual((Object)orderDetailField2.name(), (Object)name)) {
                    return orderDetailField2;
                }
            }
            return null;
        }
    }
}
