/*
 * Holds one market data subscription: a request id, symbol, exchange, instrument, description, a
 * raw byte payload and a SubscriptionState. Accessors store and return fields unchanged, and a new
 * instance starts SUBSCRIBED rather than with a null status.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.SubscriptionState;

public final class MarketDataSubscription extends MessageBase {
    public MarketDataSubscription() {
        setMsgType(99);
        // Because status starts SUBSCRIBED, getStatus stays non-null until setStatus(null) is
        // called.
        this.status = SubscriptionState.SUBSCRIBED;
    }

    private Long requestId;
    private String symbol;
    private String exchange;
    private String instrument;
    private String description;
    /**
     * The payload array is kept and handed back by reference, so later writes to the caller's
     * array show through getPayload.
     */
    private byte[] payload;
    private SubscriptionState status;

    public final void setStatus(SubscriptionState used) {
        this.status = used;
    }

    public final void setRequestId(Long id) {
        this.requestId = id;
    }

    public final void setSymbol(String sym) {
        this.symbol = sym;
    }

    /**
     * getRequestId5 is the only getter for requestId and returns whatever setRequestId last
     * stored, null by default.
     */
    public final Long getRequestId5() {
        return this.requestId;
    }

    public final void setExchange(String mic) {
        this.exchange = mic;
    }

    public final void setPayload(byte[] meta) {
        this.payload = meta;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final void setInstrument(String value) {
        this.instrument = value;
    }

    public final String getInstrument() {
        return this.instrument;
    }

    public final void setDescription(String text) {
        this.description = text;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final String getDescription() {
        return this.description;
    }

    public final SubscriptionState getStatus() {
        return this.status;
    }
}
