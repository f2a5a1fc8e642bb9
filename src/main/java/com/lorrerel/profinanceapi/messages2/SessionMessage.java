/*
 * Message of type 415 whose setters store values in plain Java fields of this object, so nothing
 * set here passes through setField.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.ExchangeRateTable;

import java.util.HashMap;

public final class SessionMessage extends MessageBase {

    {
        setMsgType(415);
        // The map is created per instance and never replaced, and getItemsById returns this same
        // map, so changes made by callers affect the message.
        this.itemsById = new HashMap<Integer, ExchangeRateTable>();
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final HashMap<Integer, ExchangeRateTable> getItemsById() {
        return this.itemsById;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns 0 until setTimestamp is called, the default of a long field.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    private long timestamp;
    private String token;
    private HashMap<Integer, ExchangeRateTable> itemsById;
    private int count;
    private int offset;
    private String label;
}
