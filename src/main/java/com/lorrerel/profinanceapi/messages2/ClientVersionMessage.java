/*
 * Outgoing message type 122 carrying client identification: version code, client name, build
 * number and version.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.FixField;

public final class ClientVersionMessage extends MessageBase {
    public ClientVersionMessage() {
        setMsgType(122);
    }

    public final void setVersionCode(int value) {
        setField(FixField.FIELD_VERSION_CODE, Integer.valueOf(value));
    }

    public final void setVersion(Version version) {
        // The Version is stored as its toString() text, so passing null throws
        // NullPointerException here.
        setField(FixField.FIELD_VERSION, version.toString());
    }

    public final void setClientName(String value) {
        setField(FixField.FIELD_CLIENT_NAME, value);
    }

    public final void setBuildNumber(int value) {
        setField(FixField.FIELD_BUILD_NUMBER, Integer.valueOf(value));
    }
}
