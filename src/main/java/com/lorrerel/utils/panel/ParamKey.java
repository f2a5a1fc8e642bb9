/*
 * Maps parameter names to the fixed string keys that getKey returns; the key styles are mixed
 * (snake_case, camelCase, and a few equal to the constant name), so a key must be written exactly
 * as given, for example ORDER_ID is "orderId" while POSITION_MODIFY_ITEM is "positionModifyItem".
 */
package com.lorrerel.utils.panel;

public enum ParamKey {
    LOGIN_RETURN_ID("login_return"),
    SYMBOL_ID("symbolId"),
    DEFAULT_MARKET_OPERATION_SIDE("default_market_operation_side"),
    PANEL_ID("panelId"),
    PRICE("price"),
    SL_PRICE("sl_price"),
    TP_PRICE("tp_price"),
    SL_TP_PRICE_TYPE("sl_tp_price_type"),
    WITH_ACCOUNT_LOOKUP("with_account_lookup"),
    ACCOUNT_ID("account_id"),
    PRODUCT_TYPE("product_type"),
    FULL_ORDER_PARAM("full_order_param"),
    OE_BUTTONS_TYPE_TYPE("oe_buttons_type"),
    QUANTITY("quantity"),
    OPERATION_TYPE("operation_type"),
    ORDER_ID("orderId"),
    ORDER_TYPE("orderType"),
    POSITION_ID("positionId"),
    SYMBOL_NAME("symbol_name"),
    VIEW_SCALE("scale"),
    SETTING_SECTION("setting_section"),
    LOOKUP_TYPE("lookup_type"),
    LOOKUP_HIDE_INSTRUMENT_TYPES("LOOKUP_HIDE_INSTRUMENT_TYPES"),
    LOOKUP_INSTRUMENTS("lookup_instruments"),
    ORDER_ENTRY_ITEM("orderEntryItem"),
    ORDER_MODIFY_ITEM("orderModifyItem"),
    POSITION_MODIFY_ITEM("positionModifyItem"),
    CHANGE_PASSWORD_TYPE("changePasswordType"),
    TARGET_SCREEN_TAG("target_screen_tag"),
    SIGNAL_ID("signal_id"),
    ROUTE_ID("route_id"),
    NEWS_ID("news_id"),
    URL("url"),
    TITLE("title"),
    TRADING_CENTRAL_ID("TRADING_CENTRAL_ID"),
    EVENT_ID("event_id"),
    ALERT_ID("alert_id");
    
    /**
     * Some keys differ from the constant name, such as VIEW_SCALE with "scale" and
     * OE_BUTTONS_TYPE_TYPE with "oe_buttons_type", so name() and getKey() cannot be swapped.
     */
    private final String key;

    private ParamKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
