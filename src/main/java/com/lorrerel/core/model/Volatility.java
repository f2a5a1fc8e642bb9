/*
 * Holds volatility content and type strings, which Gson fills from the content and type keys, and
 * provides getters, equality, hashing and a text form over both.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Volatility {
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
        if (!(o instanceof Volatility)) {
            return false;
        }
        Volatility have = (Volatility) o;
        // Each field is compared null-safely, so two instances whose content and type are both
        // null are equal.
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
        var result = this.content.hashCode();
        result = 31 * result + this.type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Volatility(" +
                "content=" + this.content + ", " +
                "type=" + this.type +
                ')';
    }
}
