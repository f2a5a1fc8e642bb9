/*
 * Gson-mapped "content" and "type" pair with getters for both fields; equals and hashCode are
 * null-safe.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Momentum {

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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Momentum)) {
            return false;
        }
        Momentum other = (Momentum) obj;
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
        // A null field contributes 0, so two instances with both fields null hash alike and
        // compare equal.
        return ((this.content == null ? 0 : this.content.hashCode()) * 31) + (this.type == null ? 0 : this.type.hashCode());
    }

    @Override
    public String toString() {
        return "Momentum(content=" + this.content + ", type=" + this.type + ")";
    }
}
