/*
 * Message type 402, adding nothing to SubMessage beyond setting that code.
 */
package com.lorrerel.profinanceapi.messages2;

public final class OrderReport extends SubMessage {
    public OrderReport() {
        setMsgType(402);
    }
}
