/*
 * Outgoing message type 470, filled by a caller before sending. It carries version code, session
 * id, login type, version, user name and build number, each stored as a MessageBase field.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.NotificationState;
import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.FixField;

public final class LoginRequestMessage extends MessageBase {
    public LoginRequestMessage() {
        setMsgType(470);
    }

    public final void setVersionCode(int value) {
        setField(FixField.FIELD_VERSION_CODE, Integer.valueOf(value));
    }

    public final void setSessionId(long value) {
        setField(FixField.FIELD_SESSION_ID, Long.valueOf(value));
    }

    public final void setLoginType(NotificationState fieldValue) {
        // The login type is stored as its key boxed in a Byte, not as the object itself.
        setField(FixField.FIELD_LOGIN_TYPE, Byte.valueOf(fieldValue.getKey()));
    }

    public final void setVersion(Version version) {
        // The version is sent as its toString() text, so a null Version throws
        // NullPointerException.
        setField(FixField.FIELD_VERSION, version.toString());
    }

    public final void setUserName(String fieldValue) {
        setField(FixField.FIELD_USER_NAME, fieldValue);
    }

    public final void setBuildNumber(int value) {
        setField(FixField.FIELD_BUILD_NUMBER, Integer.valueOf(value));
    }
}
