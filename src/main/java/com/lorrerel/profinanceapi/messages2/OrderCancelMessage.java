/*
 * Outgoing message type 46. It names the order to cancel by both server and client order id, and
 * adds a reason, the instrument and the originating panel.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.symbol.SymbolID;

public final class OrderCancelMessage extends MessageBase {
    public OrderCancelMessage() {
        setMsgType(46);
    }

    public final void setOrderId(long value) {
        setField(FixField.FIELD_ORDER_ID, Long.valueOf(value));
    }

    public final void setClientOrderId(long value) {
        setField(FixField.FIELD_CLIENT_ORDER_ID, Long.valueOf(value));
    }

    public final void setCancelReason(int value) {
        // The reason is narrowed to a byte, so only -128..127 survive unchanged. For example, 300
        // is sent as 44.
        setField(FixField.FIELD_CANCEL_REASON, Byte.valueOf((byte) value));
    }

    /** The order's symbol key; its tradable instrument id is sent. */
    public final void setInstrumentId(SymbolID instrumentId) {
        // Only getLongValue() of the key is sent, and a null key throws NullPointerException.
        setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, Long.valueOf(instrumentId.getLongValue()));
    }

    /**
     * Id of the client panel (ActionSource) the cancel came from.
     */
    public final void setClientPanel(int clientPanel) {
        setField(FixField.FIELD_CLIENT_PANEL, Integer.valueOf(clientPanel));
    }
}
