/*
 * Lists the fields an order preview can show, each with a label string id and key and value view
 * ids read through its getters. Many constants reuse another constant's resources, so views are
 * bound by id while the constant records which meaning the row carries. Unlike the other field
 * enums, the companion defines no lookup by name.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;

public enum OrderPreviewField {
    LEVERAGE(R.string.oe_leverage, R.id.investing_id_leverage_key, R.id.investing_id_leverage_value),
    /**
     * ASSET_AVAILABLE_QTY and AVAILABLE_QTY share a label but point at different key and value
     * view ids.
     */
    ASSET_AVAILABLE_QTY(R.string.al_available_qty, R.id.id_asset_available_qty_key, R.id.id_asset_available_qty_value),
    AVAILABLE_QTY(R.string.al_available_qty, R.id.investing_id_available_qty_key, R.id.investing_id_available_qty_value),
    AVAILABLE_CASH(R.string.acc_available_funds, R.id.investing_id_available_cash_key, R.id.investing_id_available_cash_value),
    AVAILABLE_QUANTITY(R.string.investing_available_quantity, R.id.investing_id_available_quantity_key, R.id.investing_id_available_quantity_value),
    POTENTIAL_GAIN(R.string.investing_potential_gain, R.id.investing_id_potential_gain_key, R.id.investing_id_potential_gain_value),
    POTENTIAL_LOSS(R.string.investing_potential_loss, R.id.investing_id_potential_loss_key, R.id.investing_id_potential_loss_value),
    QUANTITY(R.string.oe_qty, R.id.investing_id_quantity_key, R.id.investing_id_quantity_value),
    PRICE(R.string.investing_price, R.id.investing_id_price_key, R.id.investing_id_price_value),
    LAST_PRICE(R.string.ol_lastPrice, R.id.investing_id_last_price_key, R.id.investing_id_last_price_value),
    /**
     * PRICE, MARKET_PRICE, LIMIT_PRICE and STOP_PRICE all bind to the same price key and value
     * view ids and differ only in their label string.
     */
    MARKET_PRICE(R.string.investing_market_price, R.id.investing_id_price_key, R.id.investing_id_price_value),
    LIMIT_PRICE(R.string.investing_limit_price, R.id.investing_id_price_key, R.id.investing_id_price_value),
    STOP_PRICE(R.string.investing_stop_price, R.id.investing_id_price_key, R.id.investing_id_price_value),
    COMMENT(R.string.investing_comment, R.id.investing_id_comment_key, R.id.investing_id_comment_value),
    TYPE(R.string.investing_type, R.id.investing_id_type_key, R.id.investing_id_type_value),
    SIDE(R.string.investing_side, R.id.investing_id_side_key, R.id.investing_id_side_value),
    EST_QUANTITY(R.string.investing_est_quantity, R.id.investing_id_est_quantity_key, R.id.investing_id_est_quantity_value),
    /**
     * Each *_APPROXIMATELY constant repeats every resource of its base constant, so the two differ
     * only by identity.
     */
    EST_QUANTITY_APPROXIMATELY(R.string.investing_est_quantity, R.id.investing_id_est_quantity_key, R.id.investing_id_est_quantity_value),
    EST_COST(R.string.investing_est_cost, R.id.investing_id_est_cost_key, R.id.investing_id_est_cost_value),
    EST_COST_APPROXIMATELY(R.string.investing_est_cost, R.id.investing_id_est_cost_key, R.id.investing_id_est_cost_value),
    EST_FEES(R.string.investing_est_fees, R.id.investing_id_est_fees_key, R.id.investing_id_est_fees_value),
    EST_FEES_APPROXIMATELY(R.string.investing_est_fees, R.id.investing_id_est_fees_key, R.id.investing_id_est_fees_value),
    COST(R.string.investing_cost, R.id.investing_id_cost_key, R.id.investing_id_cost_value),
    FEES(R.string.investing_fees, R.id.investing_id_fees_key, R.id.investing_id_fees_value),
    AFTER_TRADE_CASH(R.string.oe_after_trade_cash, R.id.investing_id_after_trade_cash_key, R.id.investing_id_after_trade_cash_value),
    TOTAL_COST(R.string.investing_total_cost, R.id.investing_id_total_cost_key, R.id.investing_id_total_cost_value),
    /**
     * EXCHANGE uses the exchange label with the comment row's view ids, so it fills the same views
     * as COMMENT.
     */
    EXCHANGE(R.string.al_exchange, R.id.investing_id_comment_key, R.id.investing_id_comment_value),
    REQUIRED_MARGIN(R.string.margin_required_margin, R.id.investing_id_required_margin_key, R.id.investing_id_required_margin_value),
    MARGIN_RETURNED(R.string.margin_margin_returned, R.id.investing_id_margin_returned_key, R.id.investing_id_margin_returned_value);

    public static final Companion Companion = new Companion(null);
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    OrderPreviewField(final int strResId, final int keyResId, final int valueResId) {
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

    /**
     * Has only constructors; the constants are reached directly or through values().
     */
    public static final class Companion {

        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
