/*
 * Labels where an action came from with an integer id, and offers a shared Companion lookup from
 * id back to constant. Declaration order differs from id order and the ids have gaps, so ordinal
 * and id must not be used interchangeably. Every id in the list is distinct, so findById can match
 * at most one constant.
 */
package com.lorrerel.profinanceapi.types;

public enum ActionSource {
    /**
     * Desktop sources use ids 0 to 30, with 5, 10 and 23 unused. They are grouped by declaration,
     * not by number, so 28 follows 12 and 29 follows 14.
     */
    DESKTOP_OTHER(0),
    DESKTOP_TABLE_ALERT(1),
    DESKTOP_CUSTOM_COLUMN(2),
    DESKTOP_SDK(3),
    DESKTOP_OE(4),
    DESKTOP_MARKET_DEPTH(6),
    DESKTOP_MATRIX(7),
    DESKTOP_CHART_OE(8),
    DESKTOP_CHART_VISUAL(9),
    DESKTOP_POSITIONS_PANEL_HOT_BTN(11),
    DESKTOP_POSITIONS_PANEL_DB_CLICK(12),
    DESKTOP_CONTEXT_MENU_POSITIONS(28),
    DESKTOP_ORDERS_PANEL_HOT_BTN(13),
    DESKTOP_ORDERS_PANEL_DB_CLICK(14),
    DESKTOP_СONTEXT_MENU_WORKING_ORDERS(29),
    DESKTOP_OPTION_MASTER(15),
    DESKTOP_SAVED_ORDERS(16),
    DESKTOP_SCALPER(17),
    DESKTOP_HOT_BUTTON(18),
    DESKTOP_CHART_VISUAL_DB_CLICK(19),
    DESKTOP_СONTEXT_MENU_CHART_VISUAL(30),
    DESKTOP_TRADING_SYSTEM_LIST(20),
    DESKTOP_MATRIX_OE(21),
    DESKTOP_MAM_OE(22),
    DESKTOP_SUPER_DOM(24),
    DESKTOP_SUPER_DOM_OE(25),
    DESKTOP_TRADING_IDEA_CARD(26),
    DESKTOP_PORTFOLIO_MANAGER(27),
    /**
     * Web sources use ids 50 to 64, with 55 unused, again out of numeric order, for example 62
     * between 52 and 53.
     */
    WEB_CHART_OE(50),
    WEB_CHART_VISUAL(51),
    WEB_CHART_VISUAL_TRADING_DC(52),
    WEB_CHART_VISUAL_TRADING_СONTEXT_MENU(62),
    WEB_MARKET_DEPTH(53),
    WEB_OE(54),
    WEB_OPTION_MASTER(56),
    WEB_ORDERS_PANEL_HOT_BUTTONS(57),
    WEB_ORDERS_PANEL_DC(58),
    WEB_ORDERS_PANEL_CM(63),
    WEB_POSITIONS_PANEL_HOT_BUTTONS(59),
    WEB_POSITIONS_PANEL_DC(60),
    WEB_POSITIONS_PANEL_CM(64),
    WEB_PORTFOLIO_MANAGER(61),
    /**
     * Mobile sources take the consecutive ids 70 to 89.
     */
    MOB_CHART_OE(70),
    MOB_WL_OE(71),
    MOB_MARKET_DEPTH(72),
    MOB_ORDERS_HOT_BTN(73),
    MOB_POSITIONS_HOR_BTN(74),
    MOB_TAB_CHART_VISUAL_HOT_BTN(75),
    MOB_CANCEL_ALL_ORDERS(76),
    MOB_CLOSE_ALL_POSITIONS(77),
    MOB_OTHER(78),
    MOB_PORTFOLIO_MANAGER(79),
    MOB_CHART_VISUAL_TRADING(80),
    MOB_TRADING_IDEAS(81),
    MOB_INV_CHART_OE(82),
    MOB_INV_WATCHLIST_OPTION_OE(83),
    MOB_INV_SELL_ASSETS(84),
    MOB_INV_POSITIONS_INCREASE(85),
    MOB_INV_CANCEL_ORDER(86),
    MOB_INV_CLOSE_POSITION(87),
    MOB_INV_TRADING_IDEAS(88),
    MOB_INV_OTHER(89),
    /**
     * Ids from 97 upward mix server, web, alert and auto-invest sources, with gaps such as 99 and
     * 111 to 121.
     */
    SERVER_CANCEL_ALL_ORDERS(97),
    SERVER_CLOSE_ALL_POSITIONS(98),
    WEB_OTHER(100),
    SERVER_OTHER(101),
    SERVER_REST(102),
    DESKTOP_ALERT(105),
    WEB_ALERT(106),
    MAC_ALERT(107),
    MOB_ALERT_ANDROID(108),
    MOB_ALERT_IOS(109),
    MOB_OPTIONS_PANEL(110),
    MOB_AUTO_INVEST_ANDROID(122),
    MOB_AUTO_INVEST_IOS(123),
    MOB_AUTO_INVEST_WEB(124),
    DESKTOP_AUTO_INVEST(125),
    WEB_AUTO_INVEST(126),
    MOB_INV_AUTO_INVEST_ANDROID(127),
    MOB_INV_AUTO_INVEST_IOS(128),
    /**
     * The only negative id comes last even though it is the lowest.
     */
    SERVER_SERVER(-1);

    public static final com.lorrerel.profinanceapi.types.ActionSource.ActionSourceLookup Companion = new ActionSourceLookup();
    private final int id;

    private ActionSource(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public static final class ActionSourceLookup {

        private ActionSourceLookup() {
            super();
        }

        /**
         * Returns the source with the given id, or null if none matches.
         */
        @org.jetbrains.annotations.Nullable
        public final com.lorrerel.profinanceapi.types.ActionSource findById(@org.jetbrains.annotations.Nullable
        java.lang.Integer id) {
            // This is a linear scan over all constants. A null id yields null, and so does an
            // unused id such as 5 or 55.
            for (ActionSource source : ActionSource.values()) {
                if (id != null && source.getId() == id.intValue()) {
                    return source;
                }
            }
            return null;
        }
    }
}
