/*
 * Pairs a required heading text with an int id, and compares, hashes and prints by both values.
 */
package com.lorrerel.core.model;

public final class GroupHeader {
    private final String title;
    private int titleId;

    public final String getTitle() {
        return this.title;
    }

    public final int getTitleId() {
        return this.titleId;
    }

    public GroupHeader(String title, int titleId) {
        // A null title is rejected here, which lets hashCode call title.hashCode() without a null
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.titleId = titleId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GroupHeader) {
                GroupHeader header = (GroupHeader)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, header.title) && this.titleId == header.titleId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: title "a" (hash 97) with titleId 2 gives 97 * 31 + 2 = 3009.
        return this.title.hashCode() * 31 + Integer.hashCode(this.titleId);
    }

    @Override
    public String toString() {
        return "GroupHeader(title=" + this.title + ", titleId=" + this.titleId + ")";
    }
}
