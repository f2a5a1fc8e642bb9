/*
 * Lists the fields of a quote display. Each constant ties together a label string resource, an
 * optional separate label for settings, view ids for its key and value, and a default colour
 * attribute. Every constant goes through the seven-argument constructor, whose mask rewrites
 * arguments before the five-argument constructor stores them. The getters return the stored values
 * unchanged, and Companion.fromName finds a constant by its exact name.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum WatchlistField {
    /**
     * Every mask below includes 0x10, so the colour argument of 0 is replaced by
     * R.attr.color_primary_text. Mask 18 (0x12) also sets 0x2, which discards the setting string;
     * that string is null in these constants anyway.
     */
    AVAILABLE_FUNDS(R.string.acc_available_funds, null, R.id.id_account_available_funds_key, R.id.id_account_available_funds_value, 0, 18, null ),
    BID(R.string.wl_bid, null, R.id.id_symbol_info_bid_key, R.id.id_symbol_info_bid_value, 0, 18, null),
    ASK(R.string.wl_ask, null, R.id.id_symbol_info_ask_key, R.id.id_symbol_info_ask_value, 0, 18, null),
    CHANGE(R.string.wl_change, null, R.id.id_symbol_info_change_key, R.id.id_symbol_info_change_value, 0, 18, null ),
    /**
     * Mask 16 leaves bit 0x2 clear, so wl_change_percent survives as the settings label while the
     * displayed label stays wl_change. This lets CHANGE and CHANGE_PERCENT share a label and still
     * differ in settings.
     */
    CHANGE_PERCENT(R.string.wl_change, R.string.wl_change_percent, R.id.id_symbol_info_change_percent_key, R.id.id_symbol_info_change_percent_value, 0, 16, null),
    LAST(R.string.wl_last, null, R.id.id_symbol_info_last_key, R.id.id_symbol_info_last_value, 0, 18, null),
    SPREAD(R.string.wl_spread, null, R.id.id_symbol_info_spread_key, R.id.id_symbol_info_spread_value, 0, 18, null),
    VOLUME(R.string.wl_volume, null, R.id.id_symbol_info_volume_key, R.id.id_symbol_info_volume_value, 0, 18, null),
    OPEN(R.string.wl_open, null, R.id.id_symbol_info_open_key, R.id.id_symbol_info_open_value, 0, 18, null),
    HIGH(R.string.wl_high, null, R.id.id_symbol_info_high_key, R.id.id_symbol_info_high_value, 0, 18, null),
    LOW(R.string.wl_low, null, R.id.id_symbol_info_low_key, R.id.id_symbol_info_low_value, 0, 18, null),
    PREV_CLOSE(R.string.wl_prev_close, null, R.id.id_symbol_info_prev_close_key, R.id.id_symbol_info_prev_close_value, 0, 18, null),
    TICKS(R.string.wl_ticks, null, R.id.id_symbol_info_ticks_key, R.id.id_symbol_info_ticks_value, 0, 18, null),
    SETTLEMENT_PRICE(R.string.wl_settlement_price, null, R.id.id_symbol_info_settlement_price_key, R.id.id_symbol_info_settlement_price_value, 0, 18, null),
    PREV_SETTLEMENT_PRICE(R.string.wl_prev_day_settl_price, null, R.id.id_symbol_info_prev_settlement_price_key, R.id.id_symbol_info_prev_settlement_price_value, 0, 18, null),
    TRADED_VALUE(R.string.wl_traded_value, null, R.id.id_symbol_info_traded_value_key, R.id.id_symbol_info_traded_value_value, 0, 18, null),
    OFF_EXCH_VOLUME(R.string.wl_off_exch_volume, null, R.id.id_symbol_info_off_exch_volume_key, R.id.id_symbol_info_off_exch_volume_value, 0, 18, null),
    OFF_EXCH_VALUE(R.string.wl_off_exch_value, null, R.id.id_symbol_info_off_exch_value_key, R.id.id_symbol_info_off_exch_value_value, 0, 18, null),
    INDICATIVE_AUCTION_PRICE(R.string.wl_indicative_auction_price, null, R.id.id_symbol_info_indicative_auction_price_key, R.id.id_symbol_info_indicative_auction_price_value, 0, 18, null),
    AUCTION_END_TIME(R.string.wl_auction_end_time, null, R.id.id_symbol_info_auction_end_time_key, R.id.id_symbol_info_auction_end_time_value, 0, 18, null),
    REMAINING_QTY(R.string.wl_remaining_qty, null, R.id.id_symbol_info_remaining_qty_key, R.id.id_symbol_info_remaining_qty_value, 0, 18, null),
    REMAINING_QTY_SIDE(R.string.wl_remaining_qty_side, null, R.id.id_symbol_info_remaining_qty_side_key, R.id.id_symbol_info_remaining_qty_side_value, 0, 18, null),
    FIFTY_TWO_WH(R.string.wl_52wh, null, R.id.id_symbol_info_52wh, R.id.id_symbol_info_52wh_value, 0, 18, null),
    FIFTY_TWO_WL(R.string.wl_52wl, null, R.id.id_symbol_info_52wl, R.id.id_symbol_info_52wl_value, 0, 18, null),
    DPR(R.string.wl_dpr, null, R.id.id_symbol_info_dpr, R.id.id_symbol_info_dpr_value, 0, 18, null),
    /**
     * Like CHANGE_PERCENT, IV and OI use mask 16 to keep a longer settings label beside their
     * short one.
     */
    IV(R.string.wl_iv, R.string.wl_implied_volatility_percent, R.id.id_symbol_info_iv_key, R.id.id_symbol_info_iv_value, 0, 16, null),
    OI(R.string.wl_oi, R.string.wl_open_interest, R.id.id_symbol_info_oi_key, R.id.id_symbol_info_oi_value, 0, 16, null),
    DELTA(R.string.wl_delta, null, R.id.id_symbol_info_delta_key, R.id.id_symbol_info_delta_value, 0, 18, null),
    GAMMA(R.string.wl_gamma, null, R.id.id_symbol_info_gamma_key, R.id.id_symbol_info_gamma_value, 0, 18, null),
    VEGA(R.string.wl_vega, null, R.id.id_symbol_info_vega_key, R.id.id_symbol_info_vega_value, 0, 18, null),
    THETA(R.string.wl_theta, null, R.id.id_symbol_info_theta_key, R.id.id_symbol_info_theta_value, 0, 18, null),
    STRIKE(R.string.wl_strike, null, R.id.id_symbol_info_strike_key, R.id.id_symbol_info_strike_value, 0, 18, null),
    RHO(R.string.wl_rho, null, R.id.id_symbol_info_rho_key, R.id.id_symbol_info_rho_value, 0, 18, null),
    SIZE_ASK(R.string.wl_ask_size, null, R.id.id_symbol_info_ask_size_key, R.id.id_symbol_info_ask_size_value, 0, 18, null),
    SIZE_BID(R.string.wl_bid_size, null, R.id.id_symbol_info_bid_size_key, R.id.id_symbol_info_bid_size_value, 0, 18, null),
    SIZE_LAST(R.string.wl_last_size, null, R.id.id_symbol_info_last_size_key, R.id.id_symbol_info_last_size_value, 0, 18, null),
    VENUE_ASK(R.string.wl_ask_venue, null, R.id.id_symbol_info_ask_venue_key, R.id.id_symbol_info_ask_venue_value, 0, 18, null),
    VENUE_BID(R.string.wl_bid_venue, null, R.id.id_symbol_info_bid_venue_key, R.id.id_symbol_info_bid_venue_value, 0, 18, null),
    VENUE_LAST(R.string.wl_last_venue, null, R.id.id_symbol_info_last_venue_key, R.id.id_symbol_info_last_venue_value, 0, 18, null),
    FUNDING(R.string.wl_last_funding, null, R.id.id_symbol_info_funding_key, R.id.id_symbol_info_funding_value, 0, 18, null),
    COUNTDOWN(R.string.wl_last_countdown, null, R.id.id_symbol_info_countdown_key, R.id.id_symbol_info_countdown_value, 0, 18, null);

    /**
     * Holds an attribute id rather than a colour value, because every constant's mask forces
     * R.attr.color_primary_text. Turning it into a colour needs the current theme.
     */
    private final int defaultColorResId;
    /**
     * View ids of the key and value views bound to this field.
     */
    private final int keyResId;
    private final int strResId;
    private final int valueResId;
    /**
     * Non-null only for constants that pass a settings label with mask bit 0x2 clear.
     * strResIdForSettings gives a non-null id in every case.
     */
    private final Integer strResIdForSetting;

    public static final WatchlistFieldCompanion Companion = new WatchlistFieldCompanion();

    /**
     * Stores its arguments as given; defaults are applied only by the mask constructor.
     */
    WatchlistField(int strResId, Integer strResIdForSetting, int keyResId, int valueResId, int defaultColorResId) {
        this.strResId = strResId;
        this.strResIdForSetting = strResIdForSetting;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
        this.defaultColorResId = defaultColorResId;
    }

    // bit 0x2 of defaultsMask: no setting string; bit 0x10: primary text colour
    WatchlistField(int strResId, Integer strResIdForSetting, int keyResId, int valueResId, int defaultColorResId, int defaultsMask, DefaultConstructorMarker marker) {
        // The marker argument is not used. For example, BID passes (wl_bid, null, key id, value
        // id, 0) with mask 18 and ends up storing a null setting label and the color_primary_text
        // attribute.
        this(strResId, (defaultsMask & 2) != 0 ? null : strResIdForSetting, keyResId, valueResId,
                (defaultsMask & 0x10) != 0 ? R.attr.color_primary_text : defaultColorResId);
    }

    public int getDefaultColorResId() {
        return defaultColorResId;
    }

    public int getKeyResId() {
        return keyResId;
    }

    public int getStrResId() {
        return strResId;
    }

    public Integer getStrResIdForSetting() {
        return strResIdForSetting;
    }

    public int getValueResId() {
        return valueResId;
    }

    /**
     * Falls back to the plain label, so BID returns wl_bid while CHANGE_PERCENT returns
     * wl_change_percent.
     */
    public final int strResIdForSettings() {
        Integer settingResId = strResIdForSetting;
        return settingResId != null ? settingResId.intValue() : strResId;
    }

    public static final class WatchlistFieldCompanion {
        private WatchlistFieldCompanion() {
        }

        /**
         * Scans all constants with a case-sensitive match and returns null for an unknown name,
         * whereas valueOf would throw.
         */
        public final WatchlistField fromName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            for (WatchlistField entry : values()) {
                if (Intrinsics.areEqual(entry.name(), name)) {
                    return entry;
                }
            }
            return null;
        }
    }
}
