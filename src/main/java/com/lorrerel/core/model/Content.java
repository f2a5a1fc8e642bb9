/*
 * Groups a header and a story, which Gson fills from the header and story keys. Either may be
 * null, and equals, hashCode and toString each handle that case.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

public final class Content {
    @SerializedName("header")
    private Header header;
    @SerializedName("story")
    private Story story;

    public final Header getHeader() {
        return this.header;
    }

    public final Story getStory() {
        return this.story;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Content)) {
            return false;
        }
        Content have = (Content) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.header, have.header)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.story, have.story)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines header and then story with multiplier 31, and a null field counts as 0, so the
        // order of the fields affects the result.
        var result = this.header == null ? 0 : this.header.hashCode();
        result = 31 * result + (this.story == null ? 0 : this.story.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Content(" +
                "header=" + this.header + ", " +
                "story=" + this.story +
                ')';
    }
}
