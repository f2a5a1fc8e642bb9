/*
 * Message of type 432 that exposes the value held in FIELD_COMPRESSED_DATA as a list of
 * MessageBase.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

import java.util.ArrayList;
import java.util.List;

public final class CompressedDataMessage extends MessageBase {

    {
        setMsgType(432);
    }

    public final List<MessageBase> getCompressedData() {
        // PFixField.FIELD_COMPRESSED_DATA
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_COMPRESSED_DATA, new ArrayList<MessageBase>());
        // A fresh empty ArrayList is the default argument; a null result throws here, and the
        // unchecked cast does not check element types.
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…RESSED_DATA, ArrayList())");
        return (List<MessageBase>) value;
    }
}
