/*
 * Message type 514 that sets only its type and adds no fields of its own.
 */
package com.lorrerel.profinanceapi.messages2;

public final class EmptyMessage2 extends MessageBase {
    public EmptyMessage2() {
        setMsgType(514);
    }
}
