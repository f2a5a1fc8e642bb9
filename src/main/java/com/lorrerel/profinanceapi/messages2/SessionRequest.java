/*
 * Builds a type-524 message that carries a single int session id next to the inherited request id.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class SessionRequest extends MessageBase {
    public final void setSessionId(int sessionId) {
        setField((PFixField) PFixField.FIELD_SESSION_ID, Integer.valueOf(sessionId));
    }

    public SessionRequest() {
        setMsgType(524);
    }
}
