/*
 * Message of type 526, set in the instance initializer, that carries a request id under
 * FIELD_REQUEST_ID_2 and an access key string, each written through the base setField.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class AccessKeyMessage extends MessageBase {

    {
        setMsgType(526);
    }

    public final void setRequestId2(int requestId) {
        // PFixField.FIELD_REQUEST_ID_2
        setField(PFixField.FIELD_REQUEST_ID_2, requestId);
    }

    public final void setAccessKey(String value) {
        // A null key throws here, before any field is written.
        Intrinsics.checkNotNullParameter(value, "value");

        // PFixField.FIELD_ACCESS_KEY
        setField(PFixField.FIELD_ACCESS_KEY, value);
    }
}
