/*
 * Holds a mutable pair of non-null strings, a title and a hint, that default to empty strings. The
 * two-string constructor and both setters reject null, the no-argument constructor uses empty
 * strings, and a mask constructor chooses for each argument between the given value and an empty
 * string. Because the fields can change, equals and hashCode follow their current values.
 */
package com.lorrerel.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationFields {
    private String title;
    private String hint;

    public VerificationFields(String title,  String hint) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(hint, "hint");

        this.title = title;
        this.hint = hint;
    }

    public VerificationFields() {
        this("", "");
    }

    /**
     * Bit 1 replaces title with an empty string and bit 2 replaces hint. Mask 3 gives two empty
     * strings, mask 0 keeps both arguments, and the marker is not read.
     */
    public VerificationFields(String title, String hint, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : hint);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final String getHint() {
        return this.hint;
    }

    public final void setHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "<set-?>");
        this.hint = hint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerificationFields have)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, have.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hint, have.hint)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null checks are needed here, because every path that sets title or hint rejects null.
        var result = this.title.hashCode();
        result = 31 * result + this.hint.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VerificationFields(" +
                "title=" + this.title + ", " +
                "hint=" + this.hint +
                ')';
    }
}
