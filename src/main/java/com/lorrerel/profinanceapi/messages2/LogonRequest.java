/*
 * Logon message that is both written and read. Setters store the level and the protocol version,
 * and getters read back password, id and level from the same field map. Password and id are
 * mandatory on read and throw when missing; level falls back to a default.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.cluster.Version;
import kotlin.jvm.internal.Intrinsics;

public final class LogonRequest extends MessageBase {
    public LogonRequest() {
        setMsgType(75);
    }

    public final void setLevel(final int level) {
        setField(FixField.FIELD_INDEX, Integer.valueOf(level));
    }

    public final void setVersion(final Version version) {
        Intrinsics.checkNotNullParameter(version, "version");
        // The version is stored in its string form, so the field holds text rather than the
        // Version object.
        setField(FixField.PROTOCOL_VERSION, version.toString());
    }

    public final String getPassword() {
        Object fieldValue = getField(FixField.FIELD_PASSWORD);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PASSWORD)");
        return (String) fieldValue;
    }

    public final long getId() {
        // Any stored Number is accepted and widened or narrowed to long.
        Object fieldValue = getField(FixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ID)");
        return ((Number) fieldValue).longValue();
    }

    public final int getLevel() {
        // When no level was set, the default is the index field's own id number, so getLevel
        // returns that id rather than zero.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_INDEX, Integer.valueOf(FixField.FIELD_INDEX.getFieldId()));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026FIELD_INDEX.getFieldId())");
        return ((Number) unnecessaryFieldValue).intValue();
    }
}
