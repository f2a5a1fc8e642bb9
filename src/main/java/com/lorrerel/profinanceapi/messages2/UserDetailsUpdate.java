/*
 * Outgoing message that updates a user detail. The setters store role, value and note as fields,
 * with the role sent as its byte key.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.CheckAction;
import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsUpdate extends MessageBase {
    public UserDetailsUpdate() {
        setMsgType(528);
    }

    public final void setUserRole(final CheckAction value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Role and value reject null, while setNote passes a null note straight to setField.
        setField(FixField.FIELD_USER_ROLE, Byte.valueOf(value.getKey()));
    }

    public final void setValue(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(FixField.FIELD_TEXT_VALUE, value);
    }

    public final void setNote(final String note) {
        setField(FixField.FIELD_NOTE, note);
    }
}
