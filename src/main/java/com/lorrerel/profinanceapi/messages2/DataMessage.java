/*
 * Message of type 408 that returns the raw bytes of FIELD_DATA, passing null as the default.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class DataMessage extends MessageBase {

    {
        setMsgType(408);
    }

    public final byte[] getData() {
        // PFixField.FIELD_DATA
        return getUnnecessaryFieldValue(PFixField.FIELD_DATA, null);
    }
}
