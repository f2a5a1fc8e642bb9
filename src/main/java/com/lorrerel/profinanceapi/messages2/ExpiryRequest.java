/*
 * Outgoing message type 489 whose two setters box a time unit and an expiry time and store them as
 * fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class ExpiryRequest extends MessageBase {
    public ExpiryRequest() {
        setMsgType(489);
    }

    public final void setTimeUnit(int timeUnit) {
        setField(FixField.TIME_UNIT, Integer.valueOf(timeUnit));
    }

    public final void setExpiryTime(long expiryTime) {
        setField(FixField.EXPIRY_TIME, Long.valueOf(expiryTime));
    }
}
