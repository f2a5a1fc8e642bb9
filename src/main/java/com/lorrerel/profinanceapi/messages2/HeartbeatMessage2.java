/*
 * Message with no fields, identified only by the type code its constructor assigns.
 */
package com.lorrerel.profinanceapi.messages2;

public final class HeartbeatMessage2 extends MessageBase {
    public HeartbeatMessage2() {
        setMsgType(444);
    }
}
