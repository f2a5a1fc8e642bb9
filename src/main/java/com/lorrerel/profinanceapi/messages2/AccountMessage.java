package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class AccountMessage extends MessageBase {
    public AccountMessage() {
        setMsgType(418);
    }

    /**
     * These setters store their values as given, with no range checks. Booleans and bytes are
     * boxed before they are stored.
     */
    public final void setAccountType(byte value) {
        setField(PFixField.FIELD_ACCOUNT_TYPE, Byte.valueOf(value));
    }

    /**
     * The account name goes under the shared FIELD_NAME key, the same key that
     * InstrumentMessage2.getName reads.
     */
    public final void setAccountName(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        setField(PFixField.FIELD_NAME, str);
    }

    public final void setActive(boolean z) {
        setField(PFixField.FIELD_ACTIVE, Boolean.valueOf(z));
    }

    public final void setStatusType(byte value) {
        setField(PFixField.FIELD_STATUS_TYPE, Byte.valueOf(value));
    }

    public final void setCurrency(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        setField(PFixField.FIELD_CURRENCY, str);
    }

    public final void setEnabled(boolean z) {
        setField(PFixField.FIELD_ENABLED, Boolean.valueOf(z));
    }

    public final void setOwner(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        setField(PFixField.FIELD_OWNER, str);
    }

    public final void setDescription(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        setField(PFixField.FIELD_DESCRIPTION, str);
    }

    public final void setReference(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        setField(PFixField.FIELD_REFERENCE, str);
    }

    /**
     * Key of the ViewMode the list is asked in.
     */
    public final void setUnfixType(byte unfixType) {
        setField(PFixField.FIELD_VIEW_MODE, Byte.valueOf(unfixType));
    }
}
