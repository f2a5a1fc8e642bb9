/*
 * A message with no fields; its constructor only sets the type code.
 */
package com.lorrerel.profinanceapi.messages2;

public final class Heartbeat extends MessageBase {
    public Heartbeat() {
        setMsgType(94);
    }
}
