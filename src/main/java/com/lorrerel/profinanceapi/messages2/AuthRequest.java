/*
 * Builds an authentication request. The constructor stamps the message type code. The setters
 * store the id, external resource and password as typed fields in the base message's field map.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.Broker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRequest extends MessageBase {
    public AuthRequest() {
        setMsgType(438);
    }

    public final void setId(final long id) {
        setField(FixField.FIELD_ID, Long.valueOf(id));
    }

    public final void setExtResource(final Broker extResource) {
        // The broker is sent as its key cast to byte, so only the key's low eight bits are kept.
        Intrinsics.checkNotNullParameter(extResource, "extResource");
        setField(FixField.FIELD_EXT_RESOURCE, Byte.valueOf((byte) extResource.getKey()));
    }

    public final void setPassword(String password) {
        // Password must be non-null; the check throws before any field is written.
        Intrinsics.checkNotNullParameter(password, "password");
        setField(FixField.FIELD_PASSWORD, password);
    }
}
