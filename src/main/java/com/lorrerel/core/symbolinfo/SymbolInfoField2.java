/*
 * Names each row of the symbol-information view and pairs it with two Android view ids from R.id:
 * one for the key label and one for the value, read through getKeyResId and getValueResId.
 * values() returns the constants in this declared order, so reordering them changes ordinals and
 * any iteration over the enum. Several constants share one id pair, so they fill the same two
 * views, and only the constant, not its ids, tells them apart.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;

public enum SymbolInfoField2 {

    /**
     * These first flag and calendar rows each have their own key and value ids, so all of them can
     * be bound in one layout without clashing.
     */
    DAYS_PER_YEAR(R.id.id_symbol_info_days_per_year_key, R.id.id_symbol_info_days_per_year_value),
    DAYS_PER_MONTH(R.id.id_symbol_info_days_per_month_key, R.id.id_symbol_info_days_per_month_value),
    ESM_FLAG(R.id.id_symbol_info_esm_flag_key, R.id.id_symbol_info_esm_flag_value),
    GSM_FLAG(R.id.id_symbol_info_gsm_flag_key, R.id.id_symbol_info_gsm_flag_value),
    LONG_TERM_ASM_FLAG(R.id.id_symbol_info_long_term_asm_flag_key, R.id.id_symbol_info_long_term_asm_flag_value),
    SHORT_TERM_ASM_FLAG(R.id.id_symbol_info_short_term_asm_flag_key, R.id.id_symbol_info_short_term_asm_flag_value),

    /**
     * Name, description and the two exchange rows each have a distinct id pair.
     */
    FULL_SYMBOL_NAME(R.id.id_symbol_info_full_name_key, R.id.id_symbol_info_full_name_value),
    DESCRIPTION(R.id.id_symbol_info_description_key, R.id.id_symbol_info_description_value),
    TRADING_EXCHANGE(R.id.id_symbol_info_trading_exchange_key, R.id.id_symbol_info_trading_exchange_value),
    MARKET_DATA_EXCHANGE(R.id.id_symbol_info_market_data_exchange_key, R.id.id_symbol_info_market_data_exchange_value),

    /**
     * Strike, underlier and contract-month rows, each with its own pair.
     */
    STRIKE_PRICE(R.id.id_symbol_info_strike_price_key, R.id.id_symbol_info_strike_price_value),
    UNDERLIER(R.id.id_symbol_info_underlier_key, R.id.id_symbol_info_underlier_value),
    CONTRACT_MONTH(R.id.id_symbol_info_contract_month_key, R.id.id_symbol_info_contract_month_value),

    /**
     * Trade-date, notice-date and delivery-method rows, each with its own pair.
     */
    FIRST_TRADE_DATE(R.id.id_symbol_info_first_trade_date_key, R.id.id_symbol_info_first_trade_date_value),
    LAST_TRADE_DATE(R.id.id_symbol_info_last_trade_date_key, R.id.id_symbol_info_last_trade_date_value),
    NOTICE_DATE(R.id.id_symbol_info_notice_date_key, R.id.id_symbol_info_notice_date_value),
    DELIVERY_METHOD(R.id.id_symbol_info_delivery_method_key, R.id.id_symbol_info_delivery_method_value),

    INSTRUMENT_TYPE(R.id.id_symbol_info_instrument_type_key, R.id.id_symbol_info_instrument_type_value),

    /**
     * Several constants from here on reuse pairs. MATURITY_DATE_FOR_BOND,
     * MATURITY_DATE_FOR_CORPORATE, MATURITY_DATE_FOR_T_BILL and MATURITY_DATE_FOR_SPOT_AND_FORWARD
     * all point at maturity_date, and FACE_VALUE_FOR_BOND and FACE_VALUE_FOR_T_BILL both point at
     * face_value.
     */
    SETTLEMENT_DATE(R.id.id_symbol_info_settlement_date_key, R.id.id_symbol_info_settlement_date_value),
    MATURITY_DATE_FOR_BOND(R.id.id_symbol_info_maturity_date_key, R.id.id_symbol_info_maturity_date_value),
    /**
     * Same ids as MATURITY_DATE_FOR_BOND, so binding both writes into the same two views.
     */
    MATURITY_DATE_FOR_CORPORATE(R.id.id_symbol_info_maturity_date_key, R.id.id_symbol_info_maturity_date_value),
    FACE_VALUE_FOR_BOND(R.id.id_symbol_info_face_value_key, R.id.id_symbol_info_face_value_value),
    COUPON_RATE_PERCENT(R.id.id_symbol_info_coupon_rate_percent_key, R.id.id_symbol_info_coupon_rate_percent_value),
    COUPON_CYCLE(R.id.id_symbol_info_coupon_cycle_key, R.id.id_symbol_info_coupon_cycle_value),
    YTM(R.id.id_symbol_info_ytm_key, R.id.id_symbol_info_ytm_value),
    YIELD(R.id.id_symbol_info_yield_key, R.id.id_symbol_info_yield_value),
    ACCRUED_INTEREST(R.id.id_symbol_info_accrued_interest_key, R.id.id_symbol_info_accrued_interest_value),
    PREVIOUS_PAYMENT_DATE(R.id.id_symbol_info_previous_payment_date_key, R.id.id_symbol_info_previous_payment_date_value),
    NEXT_PAYMENT_DATE(R.id.id_symbol_info_next_payment_date_key, R.id.id_symbol_info_next_payment_date_value),
    /**
     * Third constant on the maturity_date pair.
     */
    MATURITY_DATE_FOR_T_BILL(R.id.id_symbol_info_maturity_date_key, R.id.id_symbol_info_maturity_date_value),
    /**
     * Shares face_value with FACE_VALUE_FOR_BOND.
     */
    FACE_VALUE_FOR_T_BILL(R.id.id_symbol_info_face_value_key, R.id.id_symbol_info_face_value_value),

    /**
     * Fourth and last constant on the maturity_date pair.
     */
    MATURITY_DATE_FOR_SPOT_AND_FORWARD(R.id.id_symbol_info_maturity_date_key, R.id.id_symbol_info_maturity_date_value),
    ASSET_SHARES_NAMES(R.id.id_symbol_info_asset_shares_names_key, R.id.id_symbol_info_asset_shares_names_value),


    /**
     * Status, permission and session rows, each with a distinct pair.
     */
    SETTLEMENT_SYSTEM(R.id.id_symbol_info_settlement_system_key, R.id.id_symbol_info_settlement_system_value),
    SYMBOL_STATUS(R.id.id_symbol_info_symbol_status_key, R.id.id_symbol_info_symbol_status_value),
    ALLOWED_OPERATIONS(R.id.id_symbol_info_allowed_operations_key, R.id.id_symbol_info_allowed_operations_value),
    ALLOWED_ORDER_TYPE(R.id.id_symbol_info_allowed_order_type_key, R.id.id_symbol_info_allowed_order_type_value),
    DELIVERY_STATUS(R.id.id_symbol_info_delivery_status_key, R.id.id_symbol_info_delivery_status_value),
    EXCHANGE_SESSION_NAME(R.id.id_symbol_info_exchange_session_name_key, R.id.id_symbol_info_exchange_session_name_value),

    SESSION_STATUS(R.id.id_symbol_info_session_status_key, R.id.id_symbol_info_session_status_value),
    TRADING_BLOCKED(R.id.id_symbol_info_trading_blocked_key, R.id.id_symbol_info_trading_blocked_value),
    NEXT_HOLIDAY(R.id.id_symbol_info_next_holiday_key, R.id.id_symbol_info_next_holiday_value),

    /**
     * Quoting currency has its own pair.
     */
    QUOTING_CURRENCY(R.id.id_symbol_info_quoting_currency_key, R.id.id_symbol_info_quoting_currency_value),

    /**
     * Lot and position limits come in intraday, delivery and plain variants, and each variant has
     * distinct ids, so all three can be shown side by side.
     */
    INTRADAY_MIN_LOT(R.id.id_symbol_info_intraday_min_lot_key, R.id.id_symbol_info_intraday_min_lot_value),
    DELIVERY_MIN_LOT(R.id.id_symbol_info_delivery_min_lot_key, R.id.id_symbol_info_delivery_min_lot_value),
    MIN_LOT(R.id.id_symbol_info_min_lot_key, R.id.id_symbol_info_min_lot_value),
    INTRADAY_MAX_LOT(R.id.id_symbol_info_intraday_max_lot_key, R.id.id_symbol_info_intraday_max_lot_value),
    DELIVERY_MAX_LOT(R.id.id_symbol_info_delivery_max_lot_key, R.id.id_symbol_info_delivery_max_lot_value),
    MAX_LOT(R.id.id_symbol_info_max_lot_key, R.id.id_symbol_info_max_lot_value),
    MAX_LOT_IN_CASH(R.id.id_symbol_info_max_lot_in_cash_key, R.id.id_symbol_info_max_lot_in_cash_value),
    INTRADAY_MAX_POS_QTY(R.id.id_symbol_info_intraday_max_pos_qty_key, R.id.id_symbol_info_intraday_max_pos_qty_value),
    DELIVERY_MAX_POS_QTY(R.id.id_symbol_info_delivery_max_pos_qty_key, R.id.id_symbol_info_delivery_max_pos_qty_value),
    MAX_POS_QTY(R.id.id_symbol_info_max_pos_qty_key, R.id.id_symbol_info_max_pos_qty_value),
    LOT_STEP(R.id.id_symbol_info_lot_step_key, R.id.id_symbol_info_lot_step_value),

    /**
     * Allowance flags and indicators, each with its own pair.
     */
    INTRADAY_TRADING_ALLOW(R.id.id_symbol_info_intraday_trading_allow_key, R.id.id_symbol_info_intraday_trading_allow_value),
    DELIVERY_TRADING_ALLOW(R.id.id_symbol_info_delivery_trading_allow_key, R.id.id_symbol_info_delivery_trading_allow_value),
    SHORT_POSITION_ALLOW(R.id.id_symbol_info_short_position_allow_key, R.id.id_symbol_info_short_position_allow_value),
    ETB_INDICATOR(R.id.id_symbol_info_etb_indicator_key, R.id.id_symbol_info_etb_indicator_value),
    PRODUCT_TYPE(R.id.id_symbol_info_product_type_key, R.id.id_symbol_info_product_type_value),
    /**
     * The twelve LIMIT_MEASURE constants below share only two pairs: every HIGH constant uses
     * limit_measure_high and every LOW constant uses limit_measure_low. All measure kinds
     * therefore fill the same two rows, and a view id alone cannot say which kind was shown.
     */
    LIMIT_MEASURE_PERCENTEGE_HIGH(R.id.id_symbol_info_limit_measure_high_key, R.id.id_symbol_info_limit_measure_high_value),
    LIMIT_MEASURE_PERCENTEGE_LOW(R.id.id_symbol_info_limit_measure_low_key, R.id.id_symbol_info_limit_measure_low_value),
    LIMIT_MEASURE_OFFSET_HIGH(R.id.id_symbol_info_limit_measure_high_key, R.id.id_symbol_info_limit_measure_high_value),
    LIMIT_MEASURE_OFFSET_LOW(R.id.id_symbol_info_limit_measure_low_key, R.id.id_symbol_info_limit_measure_low_value),
    LIMIT_MEASURE_EXCHANGE_HIGH(R.id.id_symbol_info_limit_measure_high_key, R.id.id_symbol_info_limit_measure_high_value),
    LIMIT_MEASURE_EXCHANGE_LOW(R.id.id_symbol_info_limit_measure_low_key, R.id.id_symbol_info_limit_measure_low_value),
    LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_HIGH(R.id.id_symbol_info_limit_measure_high_key, R.id.id_symbol_info_limit_measure_high_value),
    LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_LOW(R.id.id_symbol_info_limit_measure_low_key, R.id.id_symbol_info_limit_measure_low_value),
    LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_HIGH(R.id.id_symbol_info_limit_measure_high_key, R.id.id_symbol_info_limit_measure_high_value),
    LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_LOW(R.id.id_symbol_info_limit_measure_low_key, R.id.id_symbol_info_limit_measure_low_value),
    LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_HIGH(R.id.id_symbol_info_limit_measure_high_key, R.id.id_symbol_info_limit_measure_high_value),
    LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_LOW(R.id.id_symbol_info_limit_measure_low_key, R.id.id_symbol_info_limit_measure_low_value),
    /**
     * From here the rows return to distinct id pairs.
     */
    NORMAL_MARKET_SIZE(R.id.id_symbol_info_normal_market_size_key, R.id.id_symbol_info_normal_market_size_value),
    HIGH_LIMIT_WARNING(R.id.id_symbol_info_high_limit_warning_key, R.id.id_symbol_info_high_limit_warning_value),
    LOW_LIMIT_WARNING(R.id.id_symbol_info_low_limit_warning_key, R.id.id_symbol_info_low_limit_warning_value),
    TICK_COST(R.id.id_symbol_info_tick_cost_key, R.id.id_symbol_info_tick_cost_value),

    /**
     * Tick, lot, fee, margin and leverage rows, each with its own pair.
     */
    TICK_SIZE(R.id.id_symbol_info_tick_size_key, R.id.id_symbol_info_tick_size_value),
    LOT_SIZE(R.id.id_symbol_info_lot_size_key, R.id.id_symbol_info_lot_size_value),
    REBATES_INFO(R.id.id_symbol_info_rebates_info_key, R.id.id_symbol_info_rebates_info_value),
    FEE_INFO(R.id.id_symbol_info_fee_info_key, R.id.id_symbol_info_fee_info_value),
    MARGIN_INFO(R.id.id_symbol_info_margin_info_key, R.id.id_symbol_info_margin_info_value),
    LEVERAGE(R.id.id_symbol_info_leverage_key, R.id.id_symbol_info_leverage_value),

    /**
     * Session, classification, overnight and ISIN rows, each with its own pair.
     */
    SESSION_INFO(R.id.id_symbol_info_session_info_key, R.id.id_symbol_info_session_info_value),
    INDUSTRY(R.id.id_symbol_info_industry_key, R.id.id_symbol_info_industry_value),
    SECTOR(R.id.id_symbol_info_sector_key, R.id.id_symbol_info_sector_value),
    ALLOW_OVERNIGHT_TRADING(R.id.id_symbol_info_allow_overnight_trading_key, R.id.id_symbol_info_allow_overnight_trading_value),
    ISIN(R.id.id_symbol_info_ISIN_key, R.id.id_symbol_info_ISIN_value),


    /**
     * Exercise style has its own pair.
     */
    EXERCISE_STYLE(R.id.id_symbol_info_exercise_style_key, R.id.id_symbol_info_exercise_style_value),

    ASSET(R.id.id_symbol_info_asset_key, R.id.id_symbol_info_asset_value),

    /**
     * The six EXTENDED constants each have their own pair; the last of them closes the constant
     * list before the fields.
     */
    EXTENDED_TRADING_UNIT(R.id.id_symbol_info_extended_trading_unit_key, R.id.id_symbol_info_extended_trading_unit_value),
    EXTENDED_PRICE_QUOTE_UNIT(R.id.id_symbol_info_extended_price_quote_unit_key, R.id.id_symbol_info_extended_price_quote_unit_value),
    EXTENDED_DELIVERY_UNIT(R.id.id_symbol_info_extended_delivery_unit_key, R.id.id_symbol_info_extended_delivery_unit_value),
    EXTENDED_LOT_SIZE(R.id.id_symbol_info_extended_lot_size_key, R.id.id_symbol_info_extended_lot_size_value),
    EXTENDED_TENDER_PERIOD_START_DATE(R.id.id_symbol_info_extended_tender_period_start_date_key, R.id.id_symbol_info_extended_tender_period_start_date_value),
    EXTENDED_TENDER_PERIOD_END_DATE(R.id.id_symbol_info_extended_tender_period_end_date_key, R.id.id_symbol_info_extended_tender_period_end_date_value);

    /**
     * View id of this row's key label; it is not unique across constants, as the shared groups
     * above show.
     */
    private final int keyResId;
    /**
     * View id of this row's value text. It is shared in exactly the same groups as keyResId, so a
     * row's key and value ids always move together.
     */
    private final int valueResId;

    /**
     * Enum constructors run once per constant when the class loads, so both ids stay fixed for the
     * life of the process.
     */
    SymbolInfoField2(int keyResId, int valueResId) {
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    /**
     * Returns the key-label view id given at construction.
     */
    public final int getKeyResId() {
        return this.keyResId;
    }

    /**
     * Returns the value view id given at construction.
     */
    public final int getValueResId() {
        return this.valueResId;
    }


}
