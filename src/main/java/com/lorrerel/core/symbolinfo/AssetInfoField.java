/*
 * Lists the rows of an asset info view, each tied to a label string resource, key and value view
 * ids, and a default color attribute. Callers read these ids through the getters. FieldLookup,
 * held in the static Companion, turns a stored constant name back into the enum value.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum AssetInfoField {
    DESCRIPTION(R.string.al_description, R.id.id_asset_description_key, R.id.id_asset_description_value),
    ASSET_NAME(R.string.al_name, R.id.id_asset_name_key, R.id.id_asset_name_value),
    DEF_SYMBOL(R.string.al_def_symbol, R.id.id_asset_def_symbol_key, R.id.id_asset_def_symbol_value),
    EXCHANGE(R.string.al_exchange, R.id.id_asset_trading_exchange_key, R.id.id_asset_trading_exchange_value),
    ACCOUNT(R.string.al_account, R.id.id_asset_account_key, R.id.id_asset_account_value),
    SOD_QTY(R.string.al_sod_qty, R.id.id_asset_sod_qty_key, R.id.id_asset_sod_qty_value),
    SOD_QTY_FOR_MA(R.string.al_sod_qty_for_ma, R.id.id_asset_sod_qty_for_ma_key, R.id.id_asset_sod_qty_for_ma_value),
    LIQ_RATE(R.string.al_liq_rate, R.id.id_asset_liq_rate_key, R.id.id_asset_liq_rate_value),
    INTRADAY_QTY(R.string.al_intraday_qty, R.id.id_asset_intraday_qty_key, R.id.id_asset_intraday_qty_value),
    AVAILABLE_QTY(R.string.al_available_qty, R.id.id_asset_available_qty_key, R.id.id_asset_available_qty_value),
    CURRENT_QTY(R.string.al_current_qty, R.id.id_asset_current_qty_key, R.id.id_asset_current_qty_value),
    CURRENT_PRICE(R.string.al_current_price, R.id.id_asset_current_price_key, R.id.id_asset_current_price_value),
    CURRENT_VALUE_FOR_SELL(R.string.al_current_value_for_sell, R.id.id_asset_current_value_for_sell_key,
                           R.id.id_asset_current_value_for_sell_value),
    CURRENT_VALUE(R.string.al_current_value, R.id.id_asset_current_value_key, R.id.id_asset_current_value_value),
    LAST_PRICE(R.string.al_last_price, R.id.id_asset_last_price_key, R.id.id_asset_last_price_value),
    SELL_EXCHANGE(R.string.al_sell_exchange, R.id.id_asset_sell_exchange_key, R.id.id_asset_sell_exchange_value);

    /**
     * Single lookup instance, created once in the static initializer below.
     */
    public static final FieldLookup Companion;
    private final int strResId;
    private final int keyResId;
    private final int valueResId;
    /**
     * Every constant listed here uses the three-argument constructor, so each one holds
     * R.attr.color_primary_text.
     */
    private final int defaultColorResId;

    static {
        Companion = new AssetInfoField.FieldLookup();
    }

    private AssetInfoField(int resId1, int resId2, int resId3, final int defaultColorResId) {
        this.strResId = resId1;
        this.keyResId = resId2;
        this.valueResId = resId3;
        this.defaultColorResId = defaultColorResId;
    }

    // Without an explicit color the primary text color is used
    private AssetInfoField(int resId1, int resId2, int resId3) {
        this(resId1, resId2, resId3, R.attr.color_primary_text);
    }

    public int getDefaultColorResId() {
        return this.defaultColorResId;
    }

    public int getKeyResId() {
        return this.keyResId;
    }

    public int getStrResId() {
        return this.strResId;
    }

    public int getValueResId() {
        return this.valueResId;
    }

    public static final class FieldLookup {
        private FieldLookup() {
            super();
        }

        /**
         * Linear scan comparing each constant's name() with the text, exact and case-sensitive.
         * "ASSET_NAME" returns ASSET_NAME, while "asset_name", an unknown name or null returns
         * null.
         */
        public AssetInfoField fromName(String text) {
            int len = values().length;
            int n = 0;
            while(n < len) {
                final AssetInfoField def = values()[n];
                // Intrinsics.areEqual tolerates a null argument, and name() is never null, so null
                // text simply never matches.
                if(!Intrinsics.areEqual((Object)def.name(), (Object)text)) {
                    ++n;
                }
                else {
                    return def;
                }
            }
            return null;
        }
    }
}
