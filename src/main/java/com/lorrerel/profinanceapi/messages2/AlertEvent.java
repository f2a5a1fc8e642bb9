/*
 * Builds a type-486 message that carries an alert id and a one-byte event type, written through
 * two field setters.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class AlertEvent extends MessageBase {
    public final void setAlertId(Long value) {
        setField((PFixField) PFixField.FIELD_ALERT_ID, value);
    }

    public final void setEventType(byte value) {
        setField((PFixField) PFixField.FIELD_EVENT_TYPE, Byte.valueOf(value));
    }

    public AlertEvent() {
        setMsgType(486);
    }

}
