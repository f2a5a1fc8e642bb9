/*
 * Gson-mapped model that pairs a type string with a Content value, read from the "type" and
 * "content" JSON keys; only the content has a getter, while equality, hashing and the text form
 * cover both fields.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

public final class Analysis {
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "content")
    private Content content;

    public final Content getContent() {
        return content;
    }

    /**
     * Compares type, then content, with a null-safe check, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Analysis)) return false;
        Analysis otherValue = (Analysis) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) type, (Object) otherValue.type)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(content, otherValue.content)) return false;
        return true;
    }

    /**
     * For example, type "a" (hash 97) with null content gives 97 * 31 + 0 = 3007.
     */
    @Override
    public int hashCode() {
        // The type may be null and then contributes 0. The content may also be null and then
        // contributes 0.
        return (type == null ? 0 : type.hashCode()) * 31 + (content == null ? 0 : content.hashCode());
    }

    @Override
    public String toString() {
        return "Analysis(type=" + type + ", content=" + content + ")";
    }
}
