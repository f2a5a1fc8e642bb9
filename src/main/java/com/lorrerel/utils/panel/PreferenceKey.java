/*
 * Maps each preference name to the string that getKey returns for it. The strings follow no single
 * convention: most are snake_case, some camelCase or PascalCase, some equal to the constant name,
 * and several differ from the name entirely. Any code matching on these strings must therefore use
 * getKey rather than name(). Changing a string changes every lookup made through getKey for that
 * constant.
 */
package com.lorrerel.utils.panel;

public enum PreferenceKey {
    USER_INSTRUMENT_LIST("user_instrument_list"),
    /**
     * The key carries a "_new" suffix that the constant name lacks.
     */
    SIMPLE_CHART_PERIOD("simple_chart_period_new"),
    /**
     * The key "last_build_version" shares no words with the constant name.
     */
    SNAPSHOT_SETTINGS_VERSION("last_build_version"),
    PASSWORD("password"),
    SERVER_DEVICE_ID("serverDeviceID"),
    SAVE_PASSWORD("save_password"),
    SAVE_LOGIN("save_login"),
    FIRST_LAUNCH("first_launch"),
    OFFSET_TYPE("default_offset_type"),
    ORDER_TIF("default_order_tif"),
    /**
     * Same constant name as ParamKey.ORDER_TYPE but a different key ("default_order_type" versus
     * "orderType"); the two enums are not interchangeable.
     */
    ORDER_TYPE("default_order_type"),
    /**
     * Likewise differs from ParamKey.PRODUCT_TYPE, whose key is "product_type".
     */
    PRODUCT_TYPE("default_product_type"),
    AMOUNT_IN_LOTS("amount_in_lots"),
    /**
     * A camelCase key, as are QTY_IN_LOTS and several settings keys further down, unlike the
     * snake_case keys around it.
     */
    SL_TP_IN_OFFSET("SlTpInOffset"),
    QTY_IN_LOTS("qtyInLots"),
    ORDER_SENDING("order_sending"),
    ORDER_MODIFYING("order_modifying"),
    ORDER_EXECUTING("order_executing"),
    ORDER_CANCELLING("order_cancelling"),
    POSITION_MODIFYING("position_modifying"),
    POSITION_CLOSING("position_closing"),
    ALERT_CLOSE_CONFIRMATION("alert_close_confirmation"),
    OPEN_DEAL_TICKETS("open_deal_tickets"),
    SHOW_ORDERS("show_orders"),
    CURRENT_TEMPLATE_NAME("current_template_name"),
    CHART_VISUAL_TRADING_TIF("chart_visual_trade_tif"),
    IS_EXTENDED_SESSIONS("is_extended_sessions"),
    CHART_VISUAL_TRADING_OPERATION_SIDE("chart_visual_trading_operation_side"),
    CHART_VISUAL_TRADING_ORDER_TYPE("chart_visual_trading_order_type"),
    CHART_VISUAL_TRADING_LAST_TIF("chart_visual_trading_last_tif"),
    SHOW_POSITIONS("show_positions"),
    SHOW_ALERTS("show_alerts"),
    FIT_ALERTS("fit_alerts"),
    FIT_ORDERS_POSITIONS("fit_orders_positions"),
    VOLUME("volume"),
    /**
     * The key is spelled "onbord", which getKey returns verbatim and which differs from the
     * spelling in PORTFOLIO_ONBOARD's key.
     */
    ONBOARD("onbord"),
    PORTFOLIO_ONBOARD("portfolio_onboard"),
    CURRENT_ACCOUNT("current_account"),
    CURRENT_ASSET("current_asset"),
    IS_LINK_ACCOUNT("is_link_account"),
    LIMIT_OFFSET("limit_offset"),
    USE_STOP_LIMIT("use_stop_limit"),
    PRODUCT_CONFIRMATIONS_SUBSCRIBE_UNSUBSCRIBE("product_confirmations_subscribe_unsubscribe"),
    MUTE_ALL_SOUNDS("mute_all_sounds"),
    ADVANCED_POSITION_VIEW("advanced_position_view"),
    BUY_TP_PRICE_TRIGGER("buy_tp_price_trigger"),
    SELL_TP_PRICE_TRIGGER("sell_tp_price_trigger"),
    BUY_SL_PRICE_TRIGGER("buy_sl_price_trigger"),
    SELL_SL_PRICE_TRIGGER("sell_sl_price_trigger"),
    /**
     * This trigger key is upper case, unlike the four trigger keys above it.
     */
    SELECT_SL_TP_PRICE_TRIGGER("SELECT_SL_TP_PRICE_TRIGGER"),
    WATCHLIST_DEFAULT_DATA("watchlist_default_data"),
    METRICS_DEFAULT_DATA("metrics_default_data"),
    AGGREGATION_POSITION("aggregation_position"),
    WATERMARK_MODE("watermark_mode"),
    SPREAD_TYPE("spread_type"),
    WATERMARK_COLOR("watermark_color"),
    WATERMARK_ALPHA("watermark_alpha"),
    DISABLE_SOUNDS("disable_sounds"),
    DEFAULT_DISABLE_SOUNDS("default_disable_sounds"),
    MARKET_OPERATION_DEFAULT_SIDE("market_operation_default_side"),
    /**
     * This key ends in an underscore, as do OPTION_MASTER_INTEREST_RATE and
     * OPTION_MASTER_IV_CALCULATION_PRICE; the trailing underscore is part of the string getKey
     * returns.
     */
    USERS_WITH_BIOMETRIC_MAP("users_with_biometric_map_"),
    BIOMETRIC_AUTH("biometric_auth"),
    USE_ENCRYPTED_PREFS("use_encrypted_prefs"),
    DISABLE_INACTIVITY_PERIOD("disable_inactivity_period"),
    SECURE_FLAG("secure_flag"),
    ADDED_SERVERS("added_servers"),
    /**
     * Starts four PascalCase keys whose words do not follow the constant names.
     */
    NOTIFICATION_RECEIVE("ReceiveNotifications"),
    NOTIFICATION_VIBRATE("VibrateForNotifications"),
    ENVIRONMENT_SOUND("EnvironmentSound"),
    ENVIRONMENT_WARNING_TRADING_HALT("WarningIfTrdingHalt"),
    CHART_STYLE("chart_style"),
    CHART_SCALE("chart_scale"),
    AGGREGATION_TYPE("aggregation_type"),
    FAVORITE_AGGREGATION_TYPES("favorite_aggregation_types"),
    RECENTLY_DRAWINGS("recently_drawings"),
    SETTING_DRAWINGS_PROPERTY("setting_drawings_property"),
    SETTING_WINDOW_PROPERTY("setting_window_property"),
    /**
     * The key is "activeIndicatorsProperty", not derived from the constant name;
     * SETTING_TEMPLATE's key is just "template".
     */
    SETTING_INDICATORS_PROPERTY("activeIndicatorsProperty"),
    SETTING_INDICATORS_VERSION("settingIndicatorsVersion"),
    SETTING_TEMPLATE("template"),
    TRADE_ON_OPTION("tradeOnOption"),
    CURRENT_LOCALE("currentLocale"),
    ACCOUNT_INFO_WIDGET_DATA("accountInfoWidgetData"),
    APPLICATION_THEME("application_theme"),
    AMOUNT_INPUT_TYPE("amount_input_type"),
    CURRENT_SERVER_CONNECTION_UNIQUE_NAME("CURRENT_SERVER_CONNECTION_UNIQUE_NAME"),
    /**
     * The key drops the OLD_ prefix and uses CONNECTIONS in the plural, so it matches neither the
     * constant name nor the pattern of CUSTOM_SERVER_CONNECTION_DATA's key.
     */
    OLD_SERVER_CONNECTION_DATA("SERVER_CONNECTIONS_DATA"),
    CUSTOM_SERVER_CONNECTION_DATA("CUSTOM_SERVER_CONNECTION_DATA"),
    TRADING_CENTRAL_TERM("TRADING_CENTRAL_TERM"),
    TRADING_CENTRAL_DAYS("TRADING_CENTRAL_DAYS"),
    TRADING_CENTRAL_LAST_ONLY("TRADING_CENTRAL_LAST_ONLY"),
    TRADING_CENTRAL_ALERTS_DAYS("TRADING_CENTRAL_ALERTS_DAYS"),
    TRADING_CENTRAL_ALERTS_LAST_ONLY("TRADING_CENTRAL_ALERTS_LAST_ONLY"),
    TRADING_CENTRAL_CANDLES_DAYS("TRADING_CENTRAL_CANDLES_DAYS"),
    TRADING_CENTRAL_CANDLES_LAST_ONLY("TRADING_CENTRAL_CANDLES_LAST_ONLY"),
    DEFAULT_NOTIFICATION_TYPE("default_notification_type"),
    DEFAULT_ALERT_TYPE("default_alert_type"),
    DEFAULT_CONDITION("default_condition"),
    DEFAULT_IMPORTANCE("default_importance"),
    DEFAULT_AFTER_EXECUTE("default_after_execute"),
    OPTION_MASTER_DEFAULT_DATA("option_master_default_data"),
    OPTION_MASTER_INTEREST_RATE("option_master_interest_rate_"),
    OPTION_MASTER_IV_CALCULATION_PRICE("option_master_iv_calculation_price_"),
    OPTION_MASTER_ANALYZER_CHART_TYPE("option_master_analyzer_chart_type"),
    OPTION_MASTER_ANALYZER_T_PLUS("option_master_analyzer_t_plus"),
    /**
     * The key ends in "analyzer_iv" and contains no form of the word volatility.
     */
    OPTION_MASTER_VOLATILITY("option_master_analyzer_iv"),
    OPTION_MASTER_STRIKE_RANGE("option_master_strike_range"),
    CHART_NOTIFICATION_TYPE("chart_notification_type"),
    CHART_IMPORTANCE("chart_importance"),
    CHART_AFTER_EXECUTE("chart_after_execute"),
    IS_MIGRATE_STORAGE("is_migrate_private_storage"),
    IS_UNSECURE_DEVICE_ACEPTED("is_unsecure_device_acepted"),
    DIALOG_CONFIRMATION_RE_VALIDATION("dialog_confirmation_re_validation"),
    DIALOG_POSITION_SIZE_HELP("dialog_position_size_help"),
    /**
     * From here to the end every key is the constant name itself, in upper case.
     */
    COLOR_SCHEME("COLOR_SCHEME"),
    APP_TYPE("APP_TYPE"),
    APP_BRANDING("APP_BRANDING"),
    LAST_FOCUSED_INDEX("LAST_FOCUSED_INDEX"),
    LAST_ALGORITHM_BY_TYPE("LAST_ALGORITHM_BY_TYPE"),
    ACCOUNT_DETAILS_GROUP_COLLAPSED_STATE("ACCOUNT_DETAILS_GROUP_COLLAPSED_STATE"),
    ACTIVE_TRADING_PANEL_SORT_WATCHLIST("ACTIVE_TRADING_PANEL_SORT_WATCHLIST"),
    INVESTING_PANEL_SORT_WATCHLIST("INVESTING_PANEL_SORT_WATCHLIST"),
    INVESTING_ACCOUNT_INFO_VISIBLE("INVESTING_ACCOUNT_INFO_VISIBLE"),
    INVESTING_WATCHLIST_INSTRUMENT("INVESTING_WATCHLIST_INSTRUMENT"),
    INVESTING_THEMATICS_DEFAULT_DATA("INVESTING_THEMATICS_DEFAULT_DATA"),
    INVESTING_WATERMARK_MODE("INVESTING_WATERMARK_MODE"),
    INVESTING_WATERMARK_COLOR("INVESTING_WATERMARK_COLOR"),
    INVESTING_AGGREGATION_TYPE("INVESTING_AGGREGATION_TYPE"),
    INVESTING_INTERVAL_TYPE("INVESTING_INTERVAL_TYPE"),
    INVESTING_ORDER_TYPE("INVESTING_ORDER_TYPE"),
    INVESTING_CHART_TEMPLATE("INVESTING_CHART_TEMPLATE"),
    APP_INSTALL_ID("APP_INSTALL_ID"),
    CHART_MODE("CHART_MODE");
    
    /**
     * Set once per constant and read through getKey.
     */
    private final String key;

    private PreferenceKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
