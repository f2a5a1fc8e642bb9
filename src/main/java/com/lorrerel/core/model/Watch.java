/*
 * Holds a watch entry's content and type strings, which Gson fills from the content and type keys.
 * Both may be null, and equals, hashCode and toString each handle that case.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Watch {
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private String type;

    public final String getContent() {
        return this.content;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Watch)) {
            return false;
        }
        Watch have = (Watch) o;
        if (!Intrinsics.areEqual(this.content, have.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, have.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines content and then type with multiplier 31, and a null field adds 0. For example,
        // only content set gives content.hashCode() * 31.
        var result = this.content == null ? 0 : this.content.hashCode();
        result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Watch(" +
                "content=" + this.content + ", " +
                "type=" + this.type +
                ')';
    }
}
