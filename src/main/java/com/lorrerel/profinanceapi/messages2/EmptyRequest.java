/*
 * Message with no fields of its own, only the type code set at construction.
 */
package com.lorrerel.profinanceapi.messages2;

public final class EmptyRequest extends MessageBase {
    public EmptyRequest() {
        setMsgType(72);
    }
}
