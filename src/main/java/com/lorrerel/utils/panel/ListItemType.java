/*
 * Kinds of list rows, each paired with an integer key. The keys are not the ordinals: they skip 3,
 * 4 and 18 and include the negatives -1 and -2. Look up a type by getKey(), not by ordinal().
 */
package com.lorrerel.utils.panel;

public enum ListItemType {
    ORDER_WORKING(0),
    ORDER_FILLED(1),
    TOTAL_ORDERS(-1),
    LOAD_ORDERS(-2),
    ORDER_BOOK(2),
    LIST_GROUP_HEADER(5),
    LIST_EMPTY(6),
    MARKET_DEPTH_ASK(7),
    MARKET_DEPTH_BID(8),
    SIMPLE_CHART(9),
    PRO_CHART(10),
    SETTING_SECTION(11),
    GRID_FIELD(12),
    CHART_HEADER_FIELD(13),
    STATIC_MENU(14),
    LOOKUP_MULTI(15),
    LOOKUP_SINGLE(16),
    CHART_SIDE_MENU(17),
    SETTING_CHECK(19),
    SETTING_LIST(20),
    SETTING_HEADER(21),
    EXTERNAL_LINK_MENU(22),
    ASSET_OPEN(23),
    ASSET_GRID_FIELD(24),
    ALERT_HEADER_FIELD(25),
    SLIDER_MENU(26);

    private final int key;

    public final int getKey() {
        return this.key;
    }

    ListItemType(int key) {
        this.key = key;
    }
}
