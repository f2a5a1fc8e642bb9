/*
 * Gson-mapped JSON object with "content" and "type" strings. Only content has a getter, and equals
 * and hashCode are null-safe over both fields.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Media {

    /**
     * Gson fills this from the "content" key; when the key is absent it stays null.
     */
    @SerializedName("content")
    private String content;

    @SerializedName("type")
    private String type;

    public final String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Media)) {
            return false;
        }
        Media other = (Media) obj;
        if (!Intrinsics.areEqual((Object) this.content, (Object) other.content)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.type, (Object) other.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String contentValue = this.content;
        int typeHash = 0;
        // Null fields contribute 0, so an instance with both fields null hashes to 0.
        int result = (contentValue == null ? 0 : contentValue.hashCode()) * 31;
        String typeValue = this.type;
        if (typeValue != null) {
            typeHash = typeValue.hashCode();
        }
        return result + typeHash;
    }

    @Override
    public String toString() {
        return "Media(content=" + this.content + ", type=" + this.type + ")";
    }
}
