/*
 * Holds an article's id, analysis and status, which Gson fills from the JSON keys named in the
 * annotations; only the analysis has a getter. Equality, hashing and the text form all cover the
 * three fields, and each accepts nulls, because a field with no initializer stays null when its
 * key is missing from the JSON.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Article {
    @SerializedName("id")
    private String id;
    @SerializedName("analysis")
    private Analysis analysis;
    @SerializedName("status")
    private String status;

    public final Analysis getAnalysis() {
        return this.analysis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Article)) {
            return false;
        }
        Article have = (Article) o;
        if (!Intrinsics.areEqual(this.id, have.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.analysis, have.analysis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, have.status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with a null field adding 0, so
        // hashCode stays consistent with equals, which compares the same three fields.
        var result = this.id == null ? 0 : this.id.hashCode();
        result = 31 * result + (this.analysis == null ? 0 : this.analysis.hashCode());
        result = 31 * result + (this.status == null ? 0 : this.status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Article(" +
                "id=" + this.id + ", " +
                "analysis=" + this.analysis + ", " +
                "status=" + this.status +
                ')';
    }
}
