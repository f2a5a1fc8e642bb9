/*
 * Message of type 493 that reads its required FIELD_ID as a long.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class IdMessage extends MessageBase {

    {
        setMsgType(493);
    }

    public final long getId() {
        // PFixField.FIELD_ID
        Object value = getFieldValue(PFixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_ID)");
        // Any boxed Number is accepted and narrowed with longValue; a non-number value throws
        // ClassCastException.
        return ((Number) value).longValue();
    }
}
