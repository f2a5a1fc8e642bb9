/*
 * Message type 466 adds no fields; it carries only its type.
 */
package com.lorrerel.profinanceapi.messages2;

public final class SimpleRequest extends MessageBase {
    public SimpleRequest() {
        setMsgType(466);
    }
}
