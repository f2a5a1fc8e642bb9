/*
 * Lists the eleven quote columns that QuoteCellBuilder.createCell maps to cell builders; its
 * Companion has no members.
 */
package com.lorrerel.core.symbolinfo;

public enum QuoteField {
    PRICE_BID,
    PRICE_ASK,
    PRICE_LAST,
    SIZE_BID,
    SIZE_ASK,
    SIZE_LAST,
    CHANGE,
    CHANGE_PERCENT,
    HIGH,
    LOW,
    VOLUME;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
