/*
 * Turns numeric codes and API enum values from the trading model into localized display strings,
 * drawable ids and theme colors. Every lookup lives on the nested Companion singleton, and the
 * outer class only exposes a few static forwarders and aliases of that instance. Most methods map
 * a value to a string resource id and resolve it through StringResources.INSTANCE at the end, so
 * the text follows the locale in effect at call time. Unmapped input falls back to an empty
 * string, "-", null, a prefixed raw number, or an exception, depending on the method. A few
 * lookups also read shared state: a feature flag for one instrument kind, the theme registry for
 * colors, and the session's active account for order-type names.
 */
package com.lorrerel.utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.ProductCategory;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TransactionType;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.theme.ThemeRegistry;

/**
 * Holds no state of its own; all behaviour goes through the Companion object held in the static
 * field below.
 */
public final class TradeLabels {
    /**
     * Built once when the class loads. The marker argument only selects the public constructor,
     * and null is passed for it.
     */
    public static final Companion Companion = new Companion(null);

    /** The same instance, under the other names callers use. */
    public static final Companion companion = Companion;
    /**
     * Companion, companion and INSTANCE all refer to one object, so any of them reaches the same
     * methods. That object has no fields.
     */
    public static final Companion INSTANCE = Companion;

    // Static forms of the labels Kotlin callers read as TradeLabels.x (Kotlin cannot reach the
    // methods of a Java class's Companion instance).

    /** The buy / sell label of an order side. */
    public static String formatSide(int side) {
        // Uses getOrderSideLabel, not getTradeSideLabel; the two hold the same table, but a change
        // to one does not change the other.
        return Companion.getOrderSideLabel(side);
    }

    /** The order-type label, short or full. */
    public static String formatOrderType(int orderType, boolean shortForm) {
        // With shortForm true the result may be a stop-loss or take-profit name, because
        // getOrderTypeName then reads the active account. With false the account is never read.
        return Companion.getOrderTypeName(orderType, shortForm);
    }

    /** The short order-type label of an order. */
    public static String getOrderLabel(Order order) {
        // The order must be non-null; the Companion method checks it and throws a
        // NullPointerException otherwise.
        return Companion.getOrderTypeShortName(order);
    }

    /** The validity (time-in-force) label of an order's period type. */
    public static String getPeriodLabel(int periodType) {
        // Period types and time-in-force values are read with one table, so this and
        // getValidityLabel give identical text for the same number. For example, 2 gives the GTC
        // label and 8 gives "-".
        return Companion.getTimeInForceLabel(periodType);
    }

    /** The validity (time-in-force) label. */
    public static String getValidityLabel(int timeInForce) {
        return Companion.getTimeInForceLabel(timeInForce);
    }

    /** The reason text of a stop-out. */
    public static String stopOutTypeName(byte stopOutType) {
        return Companion.getStopOutTypeName(stopOutType);
    }

    /**
     * Stateless holder of every lookup. Each method reads only its arguments plus, in a few cases,
     * global singletons, so the methods need no set-up call and can be called in any order.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that ignores its marker argument and only delegates to the private
         * one. The outer class calls it once, with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps a risk-event code to its message. Codes 15 and 16 share one message. Every code not
         * listed, for example 1, 3, 10 or 12, returns null rather than an empty string, so callers
         * have to handle null.
         */
        public final String getEventMessage(int eventType) {
            switch (eventType) {
                case 2:
                    return StringResources.INSTANCE.getString(R.string.event_daily_loss_limit_reached);
                case 4:
                    return StringResources.INSTANCE.getString(R.string.event_weekly_loss_limit_reached);
                case 5:
                    return StringResources.INSTANCE.getString(R.string.event_max_trailing_drawdown_reached);
                case 6:
                    return StringResources.INSTANCE.getString(R.string.unreleased_loss_limit_was_reached);
                case 7:
                    return StringResources.INSTANCE.getString(R.string.event_daily_profit_limit_reached);
                case 8:
                    return StringResources.INSTANCE.getString(R.string.event_max_drawdown_level_reached);
                case 9:
                    return StringResources.INSTANCE.getString(R.string.event_max_orders_day_limit_reached);
                case 11:
                    return StringResources.INSTANCE.getString(R.string.event_max_relative_drawdown_reached);
                case 13:
                    return StringResources.INSTANCE.getString(R.string.event_stop_trading_negative_projected_balance);
                case 14:
                    return StringResources.INSTANCE.getString(R.string.event_eod_trailing_drawdown_reached);
                case 15:
                case 16:
                    return StringResources.INSTANCE.getString(R.string.event_stop_trading_relative_daily_loss_limit);
                default:
                    return null;
            }
        }

        /**
         * Entry used when a caller leaves out useCfdLabel. Bit 2 of mask marks that argument as
         * omitted and sets it to true, so the two CFD kinds then read as the generic CFD label.
         * The marker argument is not used.
         */
        public static String getInstrumentTypeLabel$default(Companion companion, InstrumentType instrumentType, boolean useCfdLabel, int mask, Object marker) {
            if ((mask & 2) != 0) {
                useCfdLabel = true;
            }
            return companion.getInstrumentTypeLabel(instrumentType, useCfdLabel);
        }

        /**
         * Switches on the enum ordinal, so the mapping depends on the declaration order of
         * InstrumentType; inserting or reordering constants there shifts every case. Ordinals
         * without a case, such as 0 and 10, give "-".
         */
        public final String getInstrumentTypeLabel(InstrumentType instrumentType, boolean useCfdLabel) {
            Intrinsics.checkNotNullParameter(instrumentType, "instrumentType");
            // cases are InstrumentType ordinals
            switch (instrumentType.ordinal()) {
                case 4:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_futures);
                // Ordinals 8 and 6 each choose between the generic CFD label and a specific one.
                // With useCfdLabel true both read as the generic CFD text. With false, ordinal 8
                // gets the future-CFD label and ordinal 6 the equity-CFD label.
                case 8:
                    StringResources stringResources2 = StringResources.INSTANCE;
                    int intValue2 = R.string.instrumentType_cfd;
                    if (!useCfdLabel) {
                        intValue2 = R.string.instrumentType_future_cfd;
                    }
                    return stringResources2.getString(intValue2);
                case 5:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_options);
                case 3:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_equities);
                case 14:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_exchange_traded_fund);
                case 13:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_bond);
                case 6:
                    StringResources stringResources = StringResources.INSTANCE;
                    int intValue = R.string.instrumentType_cfd;
                    if (!useCfdLabel) {
                        intValue = R.string.instrumentType_equitie_cfd;
                    }
                    return stringResources.getString(intValue);
                case 2:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_forex);
                case 7:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_forward);
                case 1:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_general);
                case 9:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_indices);
                case 12:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_spreadbet);
                case 15:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_t_bill);
                case 11:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_crypto);
                case 16:
                    // Ordinal 16 shows the futures label when the merge-spot-to-futures flag is on
                    // and the spot label otherwise. The flag is read on every call, so the text
                    // changes as soon as the flag does.
                    return AppSettings.FeatureFlags.isMergeSpotToFuturesEnabled() ? StringResources.INSTANCE.getString(R.string.instrumentType_futures) : StringResources.INSTANCE.getString(R.string.instrumentType_spot);
                case 17:
                    return StringResources.INSTANCE.getString(R.string.instrumentType_corporate);
                default:
                    return "-";
            }
        }

        /**
         * Maps every ActionSource constant to its own panel label, and the receiver-style null
         * check throws on null. The default branch throws NoWhenBranchMatchedException, which can
         * only happen if ActionSource gains a constant with no case here, so each new constant
         * needs a case.
         */
        public final String getPanelIdLabel(ActionSource actionSource) {
            int intValue;
            Intrinsics.checkNotNullParameter(actionSource, "<this>");
            switch (actionSource) {
                case DESKTOP_OTHER:
                    intValue = R.string.panel_id_desktop_other;
                    break;
                case DESKTOP_TABLE_ALERT:
                    intValue = R.string.panel_id_desktop_table_alert;
                    break;
                case DESKTOP_CUSTOM_COLUMN:
                    intValue = R.string.panel_id_desktop_custom_column;
                    break;
                case DESKTOP_SDK:
                    intValue = R.string.panel_id_desktop_sdk;
                    break;
                case DESKTOP_OE:
                    intValue = R.string.panel_id_desktop_oe;
                    break;
                case DESKTOP_MARKET_DEPTH:
                    intValue = R.string.panel_id_desktop_market_depth;
                    break;
                case DESKTOP_MATRIX:
                    intValue = R.string.panel_id_desktop_matrix;
                    break;
                case DESKTOP_CHART_OE:
                    intValue = R.string.panel_id_desktop_chart_oe;
                    break;
                case DESKTOP_CHART_VISUAL:
                    intValue = R.string.panel_id_desktop_chart_visual;
                    break;
                case DESKTOP_POSITIONS_PANEL_HOT_BTN:
                    intValue = R.string.panel_id_desktop_positions_panel_hot_btn;
                    break;
                case DESKTOP_POSITIONS_PANEL_DB_CLICK:
                    intValue = R.string.panel_id_desktop_positions_panel_db_click;
                    break;
                case DESKTOP_CONTEXT_MENU_POSITIONS:
                    intValue = R.string.panel_id_desktop_context_menu_positions;
                    break;
                case DESKTOP_ORDERS_PANEL_HOT_BTN:
                    intValue = R.string.panel_id_desktop_orders_panel_hot_btn;
                    break;
                case DESKTOP_ORDERS_PANEL_DB_CLICK:
                    intValue = R.string.panel_id_desktop_orders_panel_db_click;
                    break;
                case DESKTOP_СONTEXT_MENU_WORKING_ORDERS:
                    intValue = R.string.panel_id_desktop_сontext_menu_working_orders;
                    break;
                case DESKTOP_OPTION_MASTER:
                    intValue = R.string.panel_id_desktop_option_master;
                    break;
                case DESKTOP_SAVED_ORDERS:
                    intValue = R.string.panel_id_desktop_saved_orders;
                    break;
                case DESKTOP_SCALPER:
                    intValue = R.string.panel_id_desktop_scalper;
                    break;
                case DESKTOP_HOT_BUTTON:
                    intValue = R.string.panel_id_desktop_hot_button;
                    break;
                case DESKTOP_CHART_VISUAL_DB_CLICK:
                    intValue = R.string.panel_id_desktop_chart_visual_db_click;
                    break;
                case DESKTOP_СONTEXT_MENU_CHART_VISUAL:
                    intValue = R.string.panel_id_desktop_сontext_menu_chart_visual;
                    break;
                case DESKTOP_TRADING_SYSTEM_LIST:
                    intValue = R.string.panel_id_desktop_trading_system_list;
                    break;
                case DESKTOP_MATRIX_OE:
                    intValue = R.string.panel_id_desktop_matrix_oe;
                    break;
                case DESKTOP_MAM_OE:
                    intValue = R.string.panel_id_desktop_mam_oe;
                    break;
                case DESKTOP_SUPER_DOM:
                    intValue = R.string.panel_id_desktop_super_dom;
                    break;
                case DESKTOP_SUPER_DOM_OE:
                    intValue = R.string.panel_id_desktop_super_dom_oe;
                    break;
                case DESKTOP_TRADING_IDEA_CARD:
                    intValue = R.string.panel_id_desktop_trading_idea_card;
                    break;
                case DESKTOP_PORTFOLIO_MANAGER:
                    intValue = R.string.panel_id_desktop_portfolio_manager;
                    break;
                case WEB_CHART_OE:
                    intValue = R.string.panel_id_web_chart_oe;
                    break;
                case WEB_CHART_VISUAL:
                    intValue = R.string.panel_id_web_chart_visual;
                    break;
                case WEB_CHART_VISUAL_TRADING_DC:
                    intValue = R.string.panel_id_web_chart_visual_trading_dc;
                    break;
                case WEB_CHART_VISUAL_TRADING_СONTEXT_MENU:
                    intValue = R.string.panel_id_web_chart_visual_trading_сontext_menu;
                    break;
                case WEB_MARKET_DEPTH:
                    intValue = R.string.panel_id_web_market_depth;
                    break;
                case WEB_OE:
                    intValue = R.string.panel_id_web_oe;
                    break;
                case WEB_OPTION_MASTER:
                    intValue = R.string.panel_id_web_option_master;
                    break;
                case WEB_ORDERS_PANEL_HOT_BUTTONS:
                    intValue = R.string.panel_id_web_orderspanel_hotbuttons;
                    break;
                case WEB_ORDERS_PANEL_DC:
                    intValue = R.string.panel_id_web_orderspanel_dc;
                    break;
                case WEB_ORDERS_PANEL_CM:
                    intValue = R.string.panel_id_web_orderspanel_cm;
                    break;
                case WEB_POSITIONS_PANEL_HOT_BUTTONS:
                    intValue = R.string.panel_id_web_positionspanel_hotbuttons;
                    break;
                case WEB_POSITIONS_PANEL_DC:
                    intValue = R.string.panel_id_web_positionspanel_dc;
                    break;
                case WEB_POSITIONS_PANEL_CM:
                    intValue = R.string.panel_id_web_positionspanel_cm;
                    break;
                case WEB_PORTFOLIO_MANAGER:
                    intValue = R.string.panel_id_web_portfolio_manager;
                    break;
                case MOB_CHART_OE:
                    intValue = R.string.panel_id_mob_chart_oe;
                    break;
                case MOB_WL_OE:
                    intValue = R.string.panel_id_mob_wl_oe;
                    break;
                case MOB_MARKET_DEPTH:
                    intValue = R.string.panel_id_mob_market_depth;
                    break;
                case MOB_ORDERS_HOT_BTN:
                    intValue = R.string.panel_id_mob_orders_hot_btn;
                    break;
                case MOB_POSITIONS_HOR_BTN:
                    intValue = R.string.panel_id_mob_positions_hor_btn;
                    break;
                case MOB_TAB_CHART_VISUAL_HOT_BTN:
                    intValue = R.string.panel_id_mob_tab_chart_visual_hot_btn;
                    break;
                case MOB_CANCEL_ALL_ORDERS:
                    intValue = R.string.panel_id_mob_cancel_all_orders;
                    break;
                case MOB_CLOSE_ALL_POSITIONS:
                    intValue = R.string.panel_id_mob_close_all_positions;
                    break;
                case MOB_OTHER:
                    intValue = R.string.panel_id_mob_other;
                    break;
                case MOB_PORTFOLIO_MANAGER:
                    intValue = R.string.panel_id_mob_portfolio_manager;
                    break;
                case MOB_CHART_VISUAL_TRADING:
                    intValue = R.string.panel_id_mob_chart_visual_trading;
                    break;
                case MOB_TRADING_IDEAS:
                    intValue = R.string.panel_id_mob_trading_ideas;
                    break;
                case MOB_INV_CHART_OE:
                    intValue = R.string.panel_id_mob_inv_chart_oe;
                    break;
                case MOB_INV_WATCHLIST_OPTION_OE:
                    intValue = R.string.panel_id_mob_inv_watchlist_option_oe;
                    break;
                case MOB_INV_SELL_ASSETS:
                    intValue = R.string.panel_id_mob_inv_el_assets;
                    break;
                case MOB_INV_POSITIONS_INCREASE:
                    intValue = R.string.panel_id_mob_inv_positions_increase;
                    break;
                case MOB_INV_CANCEL_ORDER:
                    intValue = R.string.panel_id_mob_inv_cancel_order;
                    break;
                case MOB_INV_CLOSE_POSITION:
                    intValue = R.string.panel_id_mob_inv_close_position;
                    break;
                case MOB_INV_TRADING_IDEAS:
                    intValue = R.string.panel_id_mob_inv_trading_ideas;
                    break;
                case MOB_INV_OTHER:
                    intValue = R.string.panel_id_mob_inv_other;
                    break;
                case SERVER_CANCEL_ALL_ORDERS:
                    intValue = R.string.panel_id_server_cancel_all_orders;
                    break;
                case SERVER_CLOSE_ALL_POSITIONS:
                    intValue = R.string.panel_id_server_close_all_positions;
                    break;
                case WEB_OTHER:
                    intValue = R.string.panel_id_web_other;
                    break;
                case SERVER_OTHER:
                    intValue = R.string.panel_id_server_other;
                    break;
                case SERVER_REST:
                    intValue = R.string.panel_id_server_rest;
                    break;
                case DESKTOP_ALERT:
                    intValue = R.string.panel_id_desktop_alert;
                    break;
                case WEB_ALERT:
                    intValue = R.string.panel_id_web_alert;
                    break;
                case MAC_ALERT:
                    intValue = R.string.panel_id_mac_alert;
                    break;
                case MOB_ALERT_ANDROID:
                    intValue = R.string.panel_id_mob_alert_android;
                    break;
                case MOB_ALERT_IOS:
                    intValue = R.string.panel_id_mob_alert_ios;
                    break;
                case MOB_OPTIONS_PANEL:
                    intValue = R.string.panel_id_mob_options_panel;
                    break;
                case MOB_AUTO_INVEST_ANDROID:
                    intValue = R.string.panel_id_mob_auto_invest_android;
                    break;
                case MOB_AUTO_INVEST_IOS:
                    intValue = R.string.panel_id_mob_auto_invest_ios;
                    break;
                case MOB_AUTO_INVEST_WEB:
                    intValue = R.string.panel_id_mob_auto_invest_web;
                    break;
                case DESKTOP_AUTO_INVEST:
                    intValue = R.string.panel_id_desktop_auto_invest;
                    break;
                case WEB_AUTO_INVEST:
                    intValue = R.string.panel_id_web_auto_invest;
                    break;
                case MOB_INV_AUTO_INVEST_ANDROID:
                    intValue = R.string.panel_id_mob_inv_auto_invest_android;
                    break;
                case MOB_INV_AUTO_INVEST_IOS:
                    intValue = R.string.panel_id_mob_inv_auto_invest_ios;
                    break;
                case SERVER_SERVER:
                    intValue = R.string.panel_id_server_server;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Reached only after a case has assigned intValue; the resource lookup is done once
            // here rather than in each branch.
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * DEFAULT returns an empty string without touching resources. CONTRACT, BETS and
         * SECURITIES map to labels, and any other constant throws NoWhenBranchMatchedException.
         */
        public final String getProductCategoryLabel(ProductCategory expType) {
            int intValue;
            Intrinsics.checkNotNullParameter(expType, "expType");
            switch (expType) {
                case CONTRACT:
                    intValue = R.string.ol_contract;
                    break;
                case BETS:
                    intValue = R.string.sy_info_bets;
                    break;
                case SECURITIES:
                    intValue = R.string.sy_info_securities;
                    break;
                case DEFAULT:
                    return "";
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Operation 0 is order entry, 1 is modify and 2 is cancel. Any other code, negatives
         * included, returns an empty string.
         */
        public final String getOperationLabel(int operation) {
            int intValue;
            switch (operation) {
                case 0:
                    intValue = R.string.operation_order_entry;
                    break;
                case 1:
                    intValue = R.string.operation_modify;
                    break;
                case 2:
                    intValue = R.string.operation_cancel;
                    break;
                default:
                    return "";
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Side 0 is buy and 1 is sell. Any other value returns an empty string rather than
         * throwing.
         */
        public final String getOrderSideLabel(int side) {
            int intValue;
            switch (side) {
                case 0:
                    intValue = R.string.oe_buy;
                    break;
                case 1:
                    intValue = R.string.oe_sell;
                    break;
                default:
                    return "";
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Same buy and sell table as getOrderSideLabel, with the same empty-string fallback for
         * values other than 0 and 1.
         */
        public final String getTradeSideLabel(int side) {
            int intValue;
            switch (side) {
                case 0:
                    intValue = R.string.oe_buy;
                    break;
                case 1:
                    intValue = R.string.oe_sell;
                    break;
                default:
                    return "";
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Uses long and short wording instead of buy and sell: 0 is long, 1 is short, and any
         * other value gives an empty string.
         */
        public final String getPositionSideLabel(int side) {
            int intValue;
            switch (side) {
                case 0:
                    intValue = R.string.pl_long;
                    break;
                case 1:
                    intValue = R.string.pl_short;
                    break;
                default:
                    return "";
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * OPTIONS, FUTURES and FUTURES_CFD read as carry-forward, and every other instrument kind
         * reads as delivery. getProductTypeLabel calls this after it has null-checked the kind.
         */
        private final String getCarryForwardLabel(InstrumentType instrumentType) {
            int intValue;
            switch (instrumentType) {
                case OPTIONS:
                case FUTURES:
                case FUTURES_CFD:
                    intValue = R.string.product_type_carry_forward;
                    break;
                default:
                    intValue = R.string.product_type_delivery;
                    break;
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /** The product-type label (the same as getProductTypeLabel). */
        public final String labelFor(TradeType productType, InstrumentType instrumentType) {
            // Same behaviour, null checks and fallbacks as getProductTypeLabel, under a second
            // name.
            return getProductTypeLabel(productType, instrumentType);
        }

        /** The validity (time-in-force) label. */
        public final String getValidityLabel(int timeInForce) {
            // Forwards to getTimeInForceLabel, so 8 and any unknown code give "-".
            return getTimeInForceLabel(timeInForce);
        }

        /**
         * The instrument kind only matters for DELIVERY and INTRADAY_DELIVERY. For example,
         * INTRADAY_DELIVERY with FUTURES gives the intraday label, then "/", then the
         * carry-forward label, while with an equity kind the part after the slash is the delivery
         * label. Any product type not listed falls back to the general label.
         */
        public final String getProductTypeLabel(TradeType productType, InstrumentType instrumentType) {
            int intValue;
            Object suffix;
            // Both arguments are null-checked first, even for product types that ignore the
            // instrument kind, so a null kind also fails for INTRADAY.
            Intrinsics.checkNotNullParameter(productType, "productType");
            Intrinsics.checkNotNullParameter(instrumentType, "instrumentType");
            switch (productType) {
                case DELIVERY:
                    return getCarryForwardLabel(instrumentType);
                case INTRADAY:
                    intValue = R.string.product_type_intraday;
                    break;
                case INTRADAY_DELIVERY:
                    // The two labels are joined by plain concatenation, so they always appear in
                    // this order with a slash between them, whatever the locale.
                    String string = StringResources.INSTANCE.getString(R.string.product_type_intraday);
                    suffix = "/" + getCarryForwardLabel(instrumentType);
                    return string + suffix;
                case CORPORATE_ACTION:
                    return StringResources.INSTANCE.getString(R.string.product_type_corporate_action);
                default:
                    intValue = R.string.product_type_general;
                    break;
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Compares the argument with each singleton instance using equals, in a fixed order, and
         * returns the label of the first match. The resource-backed labels follow the locale; a
         * custom type does not.
         */
        public final String getAccountOperationLabel(TransactionType accountOperation) {
            String string;
            Intrinsics.checkNotNullParameter(accountOperation, "accountOperation");
            if (Intrinsics.areEqual(accountOperation, TransactionType.WithdrawType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_withdrawal);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.CustodialType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_custodial);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.DepositType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_deposit);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.SwapType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_swap);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.TradingType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_trading);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.TransferType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_transfer);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.BlockingType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_blocking);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.UnblockingType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_unblocking);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.FundingType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_funding);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.PortfolioOvernightFeeType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_portfolio_overnight_fee);
            }
            if (Intrinsics.areEqual(accountOperation, TransactionType.FeeType.Instance)) {
                return StringResources.INSTANCE.getString(R.string.account_statement_fee);
            }
            // A custom operation carries its own name, and that name is returned as it is, without
            // a resource lookup.
            if (accountOperation instanceof TransactionType.CustomType) {
                TransactionType.CustomType customType = (TransactionType.CustomType) accountOperation;
                string = customType.getName();
                if (string != null) {
                    return string;
                }
            }
            // Reached for a CustomType whose name is null and for any TransactionType that matches
            // none of the checks above.
            return "";
        }

        /**
         * The nested switches only split the codes into ranges. In each one a break leaves one
         * level and the break after it leaves the next, so every matched code ends at the single
         * lookup at the bottom. Codes with no case, such as 0, 11, 20, 35 to 39, 48 or 100, reach
         * the innermost default.
         */
        public final String getAccountOperationTypeLabel(int operationType) {
            int intValue;
            switch (operationType) {
                case 1:
                    intValue = R.string.event_acc_op_trading;
                    break;
                case 2:
                    intValue = R.string.event_acc_op_deposit;
                    break;
                case 3:
                    intValue = R.string.event_acc_op_withdrawal;
                    break;
                case 4:
                    intValue = R.string.event_acc_op_brokerage;
                    break;
                case 5:
                    intValue = R.string.event_acc_op_swap;
                    break;
                case 6:
                    intValue = R.string.event_acc_op_min_fee_adj_equity;
                    break;
                case 7:
                    intValue = R.string.event_acc_op_blocking;
                    break;
                case 8:
                    intValue = R.string.event_acc_op_unblocking;
                    break;
                case 9:
                    intValue = R.string.acc_op_manufactured_dividends;
                    break;
                case 10:
                    intValue = R.string.event_acc_op_interest;
                    break;
                default:
                    switch (operationType) {
                        case 12:
                            intValue = R.string.event_acc_op_adjustment;
                            break;
                        case 13:
                            intValue = R.string.event_acc_op_dividend;
                            break;
                        case 14:
                            intValue = R.string.event_acc_op_stock;
                            break;
                        case 15:
                            intValue = R.string.accrued_interest;
                            break;
                        case 16:
                            intValue = R.string.event_acc_op_subscribe;
                            break;
                        case 17:
                            intValue = R.string.event_acc_op_transfer;
                            break;
                        case 18:
                            intValue = R.string.event_acc_op_spread;
                            break;
                        case 19:
                            intValue = R.string.event_acc_op_credit;
                            break;
                        default:
                            switch (operationType) {
                                case 21:
                                    intValue = R.string.event_acc_op_premium;
                                    break;
                                case 22:
                                    intValue = R.string.event_acc_op_delivered_forward;
                                    break;
                                case 23:
                                    intValue = R.string.event_acc_op_fund_transfer;
                                    break;
                                case 24:
                                    intValue = R.string.event_acc_op_dwt;
                                    break;
                                case 25:
                                    intValue = R.string.event_acc_op_value_added_tax;
                                    break;
                                case 26:
                                    intValue = R.string.event_acc_op_exchange;
                                    break;
                                case 27:
                                    intValue = R.string.event_acc_op_securities_transfer_tax;
                                    break;
                                case 28:
                                    intValue = R.string.event_acc_op_settlement_fee;
                                    break;
                                case 29:
                                    intValue = R.string.event_acc_op_investor_protection_levy;
                                    break;
                                case 30:
                                    intValue = R.string.event_acc_op_delivery;
                                    break;
                                case 31:
                                    intValue = R.string.event_acc_op_add_liquidity_rebate;
                                    break;
                                case 32:
                                    intValue = R.string.event_acc_op_remove_liquidity_rebate;
                                    break;
                                case 33:
                                    intValue = R.string.event_acc_op_withdrawal_fee;
                                    break;
                                case 34:
                                    intValue = R.string.event_acc_op_markup;
                                    break;
                                default:
                                    switch (operationType) {
                                        case 40:
                                            intValue = R.string.event_acc_op_clearing_vm_transfer;
                                            break;
                                        case 41:
                                            intValue = R.string.event_acc_op_level_1_charging;
                                            break;
                                        case 42:
                                            intValue = R.string.event_acc_op_level_2_charging;
                                            break;
                                        case 43:
                                            intValue = R.string.event_acc_op_level_3_charging;
                                            break;
                                        case 44:
                                            intValue = R.string.event_acc_op_delayed_data_charging;
                                            break;
                                        case 45:
                                            intValue = R.string.event_acc_op_news_charging;
                                            break;
                                        case 46:
                                            intValue = R.string.event_acc_op_mam_performance_fee;
                                            break;
                                        case 47:
                                            intValue = R.string.event_acc_op_mam_management_fee;
                                            break;
                                        default:
                                            switch (operationType) {
                                                case 88:
                                                    intValue = R.string.acc_op_interest_on_cash;
                                                    break;
                                                case 90:
                                                    intValue = R.string.acc_op_interest_on_margin_available;
                                                    break;
                                                case 91:
                                                    intValue = R.string.acc_op_interest_on_margin_available_and_unsettled_cash;
                                                    break;
                                                case 92:
                                                    intValue = R.string.acc_op_interest_on_available_funds;
                                                    break;
                                                case 93:
                                                    intValue = R.string.acc_op_interest_on_available_funds_and_unsettled_cash;
                                                    break;
                                                case 94:
                                                    intValue = R.string.acc_op_open_option_premium;
                                                    break;
                                                case 95:
                                                    intValue = R.string.acc_op_close_option_premium;
                                                    break;
                                                case 96:
                                                    intValue = R.string.acc_op_transfer_fee;
                                                    break;
                                                case 97:
                                                    intValue = R.string.acc_op_fixed_fee;
                                                    break;
                                                case 98:
                                                    intValue = R.string.acc_op_custody;
                                                    break;
                                                case 102:
                                                    intValue = R.string.acc_op_accrued_dividends;
                                                    break;
                                                case 103:
                                                    intValue = R.string.acc_op_fee_dividends_tax;
                                                    break;
                                                // 106 and 111 reuse the account-statement labels
                                                // that getAccountOperationLabel shows for
                                                // FundingType and PortfolioOvernightFeeType.
                                                case 106:
                                                    intValue = R.string.account_statement_funding;
                                                    break;
                                                case 111:
                                                    intValue = R.string.account_statement_portfolio_overnight_fee;
                                                    break;
                                                case 112:
                                                    intValue = R.string.acc_free_commission;
                                                    break;
                                                case 114:
                                                    intValue = R.string.acc_stamp_duty;
                                                    break;
                                                default:
                                                    // Unknown codes still produce visible text: the
                                                    // unknown-operation label, a space and the raw code.
                                                    // For example, code 11 gives that label followed by
                                                    // " 11".
                                                    return StringResources.INSTANCE.getString(R.string.event_unknown_account_operation_type) + " " + operationType;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Compares the input with enum ordinals one by one, so it relies on CorporateActionType's
         * declaration order matching the numbers callers pass. Only BONUS_ISSUE, STOCK_DIVIDENDS,
         * SPIN_OFF and RIGHTS_ISSUE get a label. NONE, CASH_DIVIDENDS, STOCK_SPLIT and any number
         * that matches no constant return an empty string.
         */
        public final String getCorporateActionLabel(int actionType) {
            int intValue;
            if (actionType == CorporateActionType.NONE.ordinal()) {
                return "";
            }
            if (actionType == CorporateActionType.BONUS_ISSUE.ordinal()) {
                intValue = R.string.pl_ca_bonus_issue;
            } else {
                if (actionType == CorporateActionType.CASH_DIVIDENDS.ordinal()) {
                    return "";
                }
                if (actionType == CorporateActionType.STOCK_DIVIDENDS.ordinal()) {
                    intValue = R.string.pl_ca_stock_dividends;
                } else {
                    if (actionType == CorporateActionType.STOCK_SPLIT.ordinal()) {
                        return "";
                    }
                    if (actionType == CorporateActionType.SPIN_OFF.ordinal()) {
                        intValue = R.string.pl_ca_spin_off;
                    } else {
                        if (actionType != CorporateActionType.RIGHTS_ISSUE.ordinal()) {
                            return "";
                        }
                        intValue = R.string.pl_ca_rights_issue;
                    }
                }
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * LOTS maps to the resource named offset_type_Ticks, POINTS to the points label and
         * PERCENT to the percent label. Any constant outside these three throws
         * NoWhenBranchMatchedException.
         */
        public final String getOffsetTypeLabel(QuantityUnit offsetType) {
            int intValue;
            Intrinsics.checkNotNullParameter(offsetType, "offsetType");
            switch (offsetType) {
                case LOTS:
                    intValue = R.string.offset_type_Ticks;
                    break;
                case POINTS:
                    intValue = R.string.offset_type_Points;
                    break;
                case PERCENT:
                    intValue = R.string.offset_type_Percent;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Codes 1 to 7 and 9 map to the tif_day, tif_gtc, tif_ioc, tif_gtd, tif_fok, tif_moo,
         * tif_moc and tif_gts resources. 0, 8 and any other value give "-" rather than an empty
         * string.
         */
        public final String getTimeInForceLabel(int timeInForce) {
            int intValue;
            switch (timeInForce) {
                case 1:
                    intValue = R.string.tif_day;
                    break;
                case 2:
                    intValue = R.string.tif_gtc;
                    break;
                case 3:
                    intValue = R.string.tif_ioc;
                    break;
                case 4:
                    intValue = R.string.tif_gtd;
                    break;
                case 5:
                    intValue = R.string.tif_fok;
                    break;
                case 6:
                    intValue = R.string.tif_moo;
                    break;
                case 7:
                    intValue = R.string.tif_moc;
                    break;
                case 9:
                    intValue = R.string.tif_gts;
                    break;
                default:
                    return "-";
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Tests run in priority order and the first true one wins: market, then limit, then stop,
         * then trailing stop. The starting value is the stop label, so stop orders keep it, and so
         * does an order with a non-null parent id whose multiplier is 4. The remaining orders
         * split on isType4 and isExecuted. For example, an order that is not market, limit, stop
         * or trailing stop and has no parent reads as stopLimitStop when isType4 is true and
         * isExecuted is false.
         */
        public final String getOrderTypeShortName(Order order) {
            Intrinsics.checkNotNullParameter(order, "order");
            boolean isMarket = order.isMarketOrder();
            int intValue = R.string.order_type_short_stop;
            if (isMarket) {
                intValue = R.string.order_type_short_market;
            } else if (order.isLimitOrder()) {
                intValue = R.string.order_type_short_limit;
            } else if (!order.isStopOrder()) {
                if (order.isTrailingStop()) {
                    intValue = R.string.order_type_short_trailingStop;
                } else if (!(order.getParentOrderId() != null && order.getMultiplier() == 4)) {
                    // The non-short-circuit & calls both isType4 and isExecuted. True for both
                    // gives stopLimitLimit; otherwise the next branch calls them again and falls
                    // back to the manual label.
                    if (order.isType4() & order.isExecuted()) {
                        intValue = R.string.order_type_short_stopLimitLimit;
                    } else {
                        boolean isStopLimit = order.isType4();
                        intValue = !order.isExecuted() & isStopLimit ? R.string.order_type_short_stopLimitStop
                                : R.string.order_type_short_manual;
                    }
                }
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * The reason shown when an account's positions were closed by the server: the stop-out
         * label with the server's reason code.
         */
        public final String getStopOutTypeName(byte stopOutType) {
            // The byte is appended in signed decimal after a space. For example, 3 gives the
            // stop-out label followed by " 3", and a byte with its high bit set prints as a
            // negative number such as -1.
            return StringResources.INSTANCE.getString(R.string.event_Stop_out_type) + " " + stopOutType;
        }

        /**
         * Each listed status has its own label, and EXEC_TYPE_ACTIVATED gets the activated label.
         * Any constant without a case returns an empty string instead of throwing, unlike
         * getPanelIdLabel, so a new status shows blank text.
         */
        public final String getOrderStatusLabel(OrderStatus orderStatus) {
            int intValue;
            Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
            switch (orderStatus) {
                case STATUS_NEW:
                    intValue = R.string.Event_new;
                    break;
                case STATUS_WAITING_MARKET:
                    intValue = R.string.Event_waiting_market;
                    break;
                case STATUS_ACCEPTED:
                    intValue = R.string.Event_accepted;
                    break;
                case STATUS_FILLED:
                    intValue = R.string.Event_Filled;
                    break;
                case STATUS_CANCELED:
                    intValue = R.string.Event_canceled;
                    break;
                case STATUS_REMOVED:
                    intValue = R.string.Event_removed;
                    break;
                case STATUS_PART_FILLED:
                    intValue = R.string.Event_partialFilled;
                    break;
                case STATUS_REPLACED:
                    intValue = R.string.Event_replaced;
                    break;
                case STATUS_RESTATED:
                    intValue = R.string.Event_restated;
                    break;
                case STATUS_PENDING_NEW:
                    intValue = R.string.Event_pending_new;
                    break;
                case STATUS_PENDING_REPLACE:
                    intValue = R.string.Event_pending_replace;
                    break;
                case STATUS_PENDING_CANCEL:
                    intValue = R.string.Event_pending_cancel;
                    break;
                case STATUS_PENDING_EXECUTION:
                    intValue = R.string.Event_pending_execution;
                    break;
                case STATUS_NONE:
                    intValue = R.string.Event_none;
                    break;
                case STATUS_CONFIRMED_CANCEL:
                    intValue = R.string.Event_confirmed_cancel;
                    break;
                case STATUS_CONFIRMED_EXECUTION:
                    intValue = R.string.Event_confirmed_execution;
                    break;
                case STATUS_CONFIRMED_REPLACE:
                    intValue = R.string.Event_confirmed_replace;
                    break;
                case STATUS_CONFIRMED_NEW:
                    intValue = R.string.Event_confirmed_new;
                    break;
                case STATUS_REFUSED:
                    intValue = R.string.Event_refused;
                    break;
                case EXEC_TYPE_ACTIVATED:
                    intValue = R.string.Event_activated;
                    break;
                case STATUS_OFF_MARKET:
                    intValue = R.string.Event_off_market;
                    break;
                case STATUS_WAITING_CANCELLATION:
                    intValue = R.string.Event_waiting_cancellation;
                    break;
                case STATUS_UNPLACED:
                    intValue = R.string.Event_unplaced;
                    break;
                default:
                    return "";
            }
            return StringResources.INSTANCE.getString(intValue);
        }

        /**
         * Only codes 2 and 3 are special: 2 gives the stop icon, 3 the limit icon, and every other
         * code, including 4 and 5, gives the market icon. getOrderTypeColorRes splits the codes
         * the same way.
         */
        public final int getOrderTypeIconRes(int orderType) {
            return orderType != 2 ? orderType != 3 ? R.drawable.ic_order_type_market : R.drawable.ic_order_type_limit : R.drawable.ic_order_type_stop;
        }

        public final int getOrderTypeColorRes(int orderType) {
            // Uses the same split as the icon: 2 is the stop color, 3 the limit color and anything
            // else the market color. ThemeRegistry is read on every call, so the value follows the
            // current theme.
            return orderType != 2 ? orderType != 3 ? ThemeRegistry.INSTANCE.getThemeColors().getMarketColor() : ThemeRegistry.INSTANCE.getThemeColors().getLimitColor() : ThemeRegistry.INSTANCE.getThemeColors().getStopColor();
        }

        /**
         * Returns false when there is no active account or it has no details; otherwise the
         * account's own SL/TP setting decides. The session's active account is read again on each
         * call.
         */
        private boolean isSlTpAccount() {
            com.lorrerel.profinanceapi.model2.Position account =
                    ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount();
            return account != null && account.getDetails() != null && account.getDetails().isSltpEnabled();
        }

        /**
         * Covers codes 0 to 5, 23 and 100, and any other code gives an empty string. With SL/TP
         * naming on, stop (2) and stop-limit (4) both read as stop loss, limit (3) as take profit,
         * and trailing stop (5) as the SL trailing-stop label. Codes 0, 1, 23 and 100 never
         * change.
         */
        public final String getOrderTypeName(int orderType, boolean shortForm) {
            // Protective names such as stop loss and take profit replace the standard names only
            // in short form and only when the active account trades with stop-loss / take-profit
            // orders.
            boolean useSlTpNames = shortForm && isSlTpAccount();
            switch (orderType) {
                case 0:
                    return StringResources.INSTANCE.getString(R.string.or_type_manual);
                case 1:
                    return StringResources.INSTANCE.getString(R.string.or_type_market);
                case 2:
                    // For example, with the SL/TP setting on, getOrderTypeName(3, true) returns
                    // the take-profit label, while getOrderTypeName(3, false) returns the limit
                    // label without reading the account at all.
                    return StringResources.INSTANCE.getString(useSlTpNames ? R.string.or_type_StopLoss : R.string.or_type_stop);
                case 3:
                    return StringResources.INSTANCE.getString(useSlTpNames ? R.string.or_type_TakeProfit : R.string.or_type_limit);
                case 4:
                    return StringResources.INSTANCE.getString(useSlTpNames ? R.string.or_type_StopLoss : R.string.or_type_stoplimit);
                case 5:
                    return StringResources.INSTANCE.getString(useSlTpNames ? R.string.or_type_SL_Tr_Stop : R.string.or_type_trailingstop);
                default:
                    switch (orderType) {
                        case 23:
                            return StringResources.INSTANCE.getString(R.string.or_type_oco);
                        // Code 100 has no SL/TP variant, so it reads as stop-limit even when the
                        // SL/TP naming would turn code 4 into stop loss.
                        case 100:
                            return StringResources.INSTANCE.getString(R.string.or_type_stoplimit);
                        default:
                            return "";
                    }
            }
        }
    }
}
