/*
 * Message type 453. It sets a flag, algorithm id and action, and reads the algorithm id back.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;

public final class HeartbeatMessage extends MessageBase {
    public HeartbeatMessage() {
        setMsgType(453);
    }

    public final void setFlag(byte value) {
        setField(FixField.FIELD_FLAG, Byte.valueOf(value));
    }

    public final void setAlgorithmId(long value) {
        // Stored as a Long, and getAlgorithmId reads the same key back through Number.
        setField(FixField.FIELD_ALGORITHM_ID, Long.valueOf(value));
    }

    public final long getAlgorithmId() {
        Object value = getField(FixField.FIELD_ALGORITHM_ID);
        return ((Number) value).longValue();
    }

    public final void setAction(byte value) {
        // The action goes under a PFixField key, unlike the FixField keys above. The byte is
        // autoboxed.
        this.setField(PFixField.FIELD_ACTION, value);
    }
}
