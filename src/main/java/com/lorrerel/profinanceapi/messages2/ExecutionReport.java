/*
 * Message type 401 with no fields of its own, relying entirely on SubMessage and MessageBase.
 */
package com.lorrerel.profinanceapi.messages2;

public final class ExecutionReport extends SubMessage {
    public ExecutionReport() {
        setMsgType(401);
    }
}
