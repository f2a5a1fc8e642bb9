/*
 * Immutable error payload whose four string fields Gson reads and writes under the keys given in
 * the @SerializedName annotations. equals, hashCode and toString are all based on the field
 * values.
 */
package com.lorrerel.profinanceapi.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorObj {
    /**
     * The JSON key comes from this annotation, not from the Java field name, so renaming a field
     * keeps the wire format, while changing the annotation value stops existing payloads from
     * mapping onto it.
     */
    @SerializedName("version")
    private final String version;
    @SerializedName("code")
    private final String code;
    @SerializedName("header")
    private final String header;
    @SerializedName("msgBody")
    private final String msgBody;

    /**
     * Each argument is checked before it is assigned and a null throws, so an object built here
     * holds four non-null strings, which hashCode relies on.
     */
    public ErrorObj(String version, String code, String header, String msgBody) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(msgBody, "msgBody");
        this.version = version;
        this.code = code;
        this.header = header;
        this.msgBody = msgBody;
    }

    /**
     * Default-argument constructor: the bit with value 2 in mask marks code as omitted and
     * replaces it with an empty string. The other bits are ignored, so version, header and msgBody
     * must still be passed non-null. Example: mask 2 with code null gives code "".
     */
    public ErrorObj(String version, String code, String header, String msgBody, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(version, (mask & 2) != 0 ? "" : code, header, msgBody);
    }

    public final String getMsgBody() {
        return this.msgBody;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorObj)) {
            return false;
        }
        ErrorObj errorObj = (ErrorObj) obj;
        if (!Intrinsics.areEqual(this.version, errorObj.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, errorObj.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, errorObj.header)) {
            return false;
        }
        return Intrinsics.areEqual(this.msgBody, errorObj.msgBody);
    }

    public int hashCode() {
        // Standard 31-multiplier fold over the four fields in declaration order, calling hashCode
        // on each without a null check.
        return (((((this.version.hashCode() * 31) + this.code.hashCode()) * 31) + this.header.hashCode()) * 31) + this.msgBody.hashCode();
    }

    public String toString() {
        return "ErrorObj(version=" + this.version + ", code=" + this.code + ", header=" + this.header + ", msgBody=" + this.msgBody + ')';
    }
}
