/*
 * Outgoing message type 461. A caller fills it through setters for version code, old password, new
 * password, client name and version string. Each setter stores its value as a MessageBase field
 * under its own FixField key.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class ChangePasswordMessage extends MessageBase {
    public ChangePasswordMessage() {
        setMsgType(461);
    }

    public final void setVersionCode(int value) {
        setField(FixField.FIELD_VERSION_CODE, Integer.valueOf(value));
    }

    public final void setOldPassword(String value) {
        setField(FixField.FIELD_OLD_PASSWORD, value);
    }

    public final void setPassword(String value) {
        setField(FixField.FIELD_PASSWORD, value);
    }

    public final void setClientName(String value) {
        setField(FixField.FIELD_CLIENT_NAME, value);
    }

    public final void setVersion(String value) {
        setField(FixField.FIELD_VERSION, value);
    }
}
