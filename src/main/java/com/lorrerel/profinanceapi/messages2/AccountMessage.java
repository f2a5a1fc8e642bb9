/*
 * Builds an outgoing message of type 418 by writing account attributes into keyed fields of the
 * base message, one field per setter. The setters can be called in any order. Each call stores its
 * value under a fixed PFixField key, and byte and boolean arguments are boxed first.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class AccountMessage extends MessageBase {
    public AccountMessage() {
        // The type is set at construction, so every instance carries 418 whichever setters are
        // used.
        setMsgType(418);
    }

    public final void setAccountType(byte value) {
        setField(PFixField.FIELD_ACCOUNT_TYPE, Byte.valueOf(value));
    }

    public final void setAccountName(String value) {
        // A null string is rejected by the Kotlin parameter check before anything is stored. The
        // other String setters here behave the same way.
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_NAME, value);
    }

    public final void setActive(boolean value) {
        setField(PFixField.FIELD_ACTIVE, Boolean.valueOf(value));
    }

    public final void setStatusType(byte value) {
        setField(PFixField.FIELD_STATUS_TYPE, Byte.valueOf(value));
    }

    public final void setCurrency(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_CURRENCY, value);
    }

    public final void setEnabled(boolean value) {
        setField(PFixField.FIELD_ENABLED, Boolean.valueOf(value));
    }

    public final void setOwner(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_OWNER, value);
    }

    public final void setDescription(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_DESCRIPTION, value);
    }

    public final void setReference(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_REFERENCE, value);
    }

    /**
     * Key of the ViewMode the list is asked in.
     */
    public final void setUnfixType(byte unfixType) {
        // The byte is boxed before it is stored, as in the other byte setters.
        setField(PFixField.FIELD_VIEW_MODE, Byte.valueOf(unfixType));
    }
}
