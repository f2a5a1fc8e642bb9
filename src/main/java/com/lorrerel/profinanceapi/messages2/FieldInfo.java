/*
 * Reads message type 68, a named string value with a long id and an owner type. Name, value and id
 * must be present and pass a null check before the cast; only the owner type has a default.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.OwnerType;
import kotlin.jvm.internal.Intrinsics;

public final class FieldInfo extends MessageBase {
    public FieldInfo() {
        setMsgType(68);
    }

    public final String getName() {
        Object fieldValue = getField(FixField.FIELD_NAME);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_NAME)");
        return (String) fieldValue;
    }

    public final String getValue() {
        Object fieldValue = getField(FixField.FIELD_VALUE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_VALUE)");
        return (String) fieldValue;
    }

    public final long getId() {
        Object fieldValue = getField(FixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ID)");
        return ((Number) fieldValue).longValue();
    }

    public final int getOwnerType() {
        // When the owner type is absent, the getter returns OwnerType.OWNER_ACCOUNT.ordinal() as
        // an int, not the enum, so callers compare against ordinals.
        Object fieldValue = getFieldOrDefault(FixField.FIELD_OWNER_TYPE, Integer.valueOf(OwnerType.OWNER_ACCOUNT.ordinal()));
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getUnnecessaryFieldValue…pe.OWNER_ACCOUNT.ordinal)");
        return ((Number) fieldValue).intValue();
    }
}
