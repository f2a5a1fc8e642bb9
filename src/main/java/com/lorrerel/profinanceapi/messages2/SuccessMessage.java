/*
 * Message of type 527 that reads a success flag, passing false as the default.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class SuccessMessage extends MessageBase {

    {
        setMsgType(527);
    }

    public final boolean getSuccess() {
        // PFixField.FIELD_SUCCESS
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_SUCCESS, false);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…ield.FIELD_SUCCESS,false)");
        // The value is null-checked first, so the unboxing to boolean cannot meet null.
        return (Boolean) value;
    }
}
