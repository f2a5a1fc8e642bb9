/*
 * Outgoing message type 460 filled by four setters that write a numeric id and three strings into
 * fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRequest2 extends MessageBase {
    public SessionRequest2() {
        setMsgType(460);
    }

    public final void setProductId(int id) {
        // The id is stored under LEVEL_ID, the same key TokenMessage.setProtocolLevel writes.
        setField(FixField.LEVEL_ID, Integer.valueOf(id));
    }

    public final void setName(String value) {
        // Each string setter rejects null with an exception before writing, so no field is set to
        // null through this class.
        Intrinsics.checkNotNullParameter(value, "value");
        setField(FixField.TEXT, value);
    }

    public final void setAlias(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(FixField.ALIAS, value);
    }

    public final void setDescription(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(FixField.TEXT_VALUE, value);
    }
}
