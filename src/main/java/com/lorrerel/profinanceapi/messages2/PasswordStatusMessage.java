/*
 * Message type 440. It sends current, new and verification passwords and reads back a status byte,
 * where zero counts as success.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordStatusMessage extends MessageBase {
    public static final Companion Companion = new Companion(null);

    public PasswordStatusMessage() {
        setMsgType(440);
    }

    public final void setPassword(String value) {
        setField(FixField.FIELD_PASSWORD, value);
    }

    public final byte getStatus() {
        // An absent status defaults to 0, so isStatusOk also returns true when no status field is
        // present.
        Object value = getFieldOrDefault(FixField.FIELD_PASSWORD_STATUS, (byte) 0);
        return ((Number) value).byteValue();
    }

    public final void setNewPassword(String value) {
        setField(FixField.FIELD_NEW_PASSWORD, value);
    }

    public final void setVerificationPassword(String value) {
        setField(FixField.FIELD_VERIFICATION_PASSWORD, value);
    }

    public final boolean isStatusOk() {
        // Any nonzero byte, including negative ones, counts as not OK.
        return getStatus() == 0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
