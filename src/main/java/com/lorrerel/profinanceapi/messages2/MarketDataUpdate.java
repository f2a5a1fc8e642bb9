/*
 * Holds one market data update as plain Java state rather than encoded fields. The setters fill
 * the index, update kind, action, symbol and a map of order details keyed by integer, and the
 * getters hand them back. Only the message type goes through the base field map.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.OrderDetails;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MarketDataUpdate extends MessageBase {
    private int index;
    private UpdateType updateType;
    private Byte action;
    private String symbol;
    private HashMap<Integer, OrderDetails> entries;

    public MarketDataUpdate() {
        setMsgType(74);

        // Entries start as an empty map, and setEntries rejects null, so getEntries never returns
        // null.
        this.entries = new HashMap<>();
    }

    public final void setIndex(final int index) {
        this.index = index;
    }

    public final void setUpdateType(final UpdateType updateType) {
        this.updateType = updateType;
    }

    public final void setAction(final Byte action) {
        this.action = action;
    }

    public final void setSymbol(final String symbol) {
        this.symbol = symbol;
    }

    public final void setEntries(final HashMap<Integer, OrderDetails> entries) {
        Intrinsics.checkNotNullParameter(entries, "<set-?>");
        this.entries = entries;
    }

    /**
     * Returns the live map, so a caller that modifies it changes this update's entries.
     */
    public final HashMap<Integer, OrderDetails> getEntries() {
        return this.entries;
    }

    public final Byte getAction() {
        return this.action;
    }

    public final UpdateType getUpdateType() {
        return this.updateType;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Kinds of update a caller can tag this message with; nothing in this class acts on the chosen
     * value.
     */
    public enum UpdateType {
        INITIAL,
        INCREMENTAL,
        PRICE,
        REMOVAL,
    }
}
