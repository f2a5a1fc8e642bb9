/*
 * Reads credentials from a type-442 message: the password and user id are required, while the
 * account id and token are optional.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import kotlin.jvm.internal.Intrinsics;

public final class LoginMessage extends MessageBase {
    {
        setMsgType(442);
    }

    public final String getPassword() {
        Object fieldValue = getFieldValue(PFixField.FIELD_PASSWORD);
        // A login message without a password makes this null check throw NullPointerException.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PASSWORD)");
        return (String) fieldValue;
    }

    public final long getUserId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ID)");
        return ((Number) fieldValue).longValue();
    }

    public final Long getAccountId() {

        // Read as a Number, so an Integer or a Long stored value both widen to Long, and an absent
        // field gives null.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_ACCOUNT_ID, null);

        return value == null ? null : value.longValue();

    }

    public final String getToken() {
        // Null when the message has no token field.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TOKEN, null);
    }
}
