/*
 * Gson-mapped wrapper for one text value read from the "content" JSON key.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

public final class Paragraph {
    @SerializedName(value = "content")
    private String content;

    public final String getContent() {
        return content;
    }

    /**
     * Null-safe comparison, so two paragraphs with no content are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Paragraph)) return false;
        Paragraph otherValue = (Paragraph) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) content, (Object) otherValue.content)) return false;
        return true;
    }

    /**
     * Returns the string's own hash, or 0 when content is null, which keeps it consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }

    @Override
    public String toString() {
        return "Paragraph(content=" + content + ")";
    }
}
