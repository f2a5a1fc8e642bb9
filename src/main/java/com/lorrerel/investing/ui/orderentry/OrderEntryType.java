/*
 * Lists the kinds of order entry that setupOrder passes to submitOrder.
 */
package com.lorrerel.investing.ui.orderentry;

public enum OrderEntryType {
    NONE,
    ASSET,
    POSITION,
    CHART,
    OPTION,
    SIMPLE
}
