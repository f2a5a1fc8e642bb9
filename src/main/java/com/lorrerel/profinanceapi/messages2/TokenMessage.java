/*
 * Message type 451 used both ways: setters write a protocol level, a version string, a token
 * string and a token type, and getters read the access and refresh tokens with their lifetimes.
 * Every getter treats its field as mandatory, throwing if it is missing instead of returning null.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.Intrinsics;

public final class TokenMessage extends MessageBase {
    public TokenMessage() {
        setMsgType(451);
    }

    public final void setProtocolLevel(int level) {
        setField(FixField.LEVEL_ID, Integer.valueOf(level));
    }

    public final void setVersion(Version version) {
        Intrinsics.checkNotNullParameter(version, "version");
        // Stores the version's string form, so the field holds text, not the Version object.
        setField(FixField.TEXT_VALUE, version.toString());
    }

    public final void setPassword(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(FixField.REFRESH_TOKEN, value);
    }

    public final String getAccessToken() {
        Object fieldValue = getFieldValue(FixField.ACCESS_TOKEN);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ACCESS_TOKEN)");
        return (String) fieldValue;
    }

    public final void setTokenType(int tokenType) {
        setField(FixField.TOKEN_TYPE, Integer.valueOf(tokenType));
    }

    public final String getRefreshToken() {
        Object fieldValue = getFieldValue(FixField.REFRESH_TOKEN);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_REFRESH_TOKEN)");
        return (String) fieldValue;
    }

    public final long getAccessTokenLifeTime() {
        Object fieldValue = getFieldValue(FixField.ACCESS_TOKEN_LIFE_TIME);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.…D_ACCESS_TOKEN_LIFE_TIME)");
        // Any stored Number is converted by longValue, so an Integer 3600 reads as 3600L.
        return ((Number) fieldValue).longValue();
    }

    public final long getRefreshTokenLifeTime() {
        Object fieldValue = getFieldValue(FixField.REFRESH_TOKEN_LIFE_TIME);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.…_REFRESH_TOKEN_LIFE_TIME)");
        return ((Number) fieldValue).longValue();
    }
}
