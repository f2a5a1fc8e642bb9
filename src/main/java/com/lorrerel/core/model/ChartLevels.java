/*
 * Carries one set of chart price levels: last, pivot, and three support and three resistance
 * values, which Gson fills from the matching JSON keys. Every level is kept as the String
 * received, so callers do any numeric parsing or formatting. The class has getters only, and
 * equals, hashCode and toString each cover all eight fields and treat nulls safely.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChartLevels {
    /**
     * These fields have no initializers and no setters, so each one stays null unless the JSON
     * contains its key.
     */
    @SerializedName("last")
    private String last;
    @SerializedName("resistance3")
    private String resistance3;
    @SerializedName("pivot")
    private String pivot;
    @SerializedName("support3")
    private String support3;
    @SerializedName("resistance2")
    private String resistance2;
    @SerializedName("resistance1")
    private String resistance1;
    @SerializedName("support2")
    private String support2;
    @SerializedName("support1")
    private String support1;

    public final String getLast() {
        return this.last;
    }

    public final String getResistance3() {
        return this.resistance3;
    }

    public final String getPivot() {
        return this.pivot;
    }

    public final String getSupport3() {
        return this.support3;
    }

    public final String getResistance2() {
        return this.resistance2;
    }

    /**
     * Compares all eight fields, including resistance1, support2 and support1, whose getters come
     * later, in the same order hashCode uses. Two instances with every level null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChartLevels)) {
            return false;
        }
        ChartLevels have = (ChartLevels) o;
        if (!Intrinsics.areEqual(this.last, have.last)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resistance3, have.resistance3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pivot, have.pivot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.support3, have.support3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resistance2, have.resistance2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resistance1, have.resistance1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.support2, have.support2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.support1, have.support1)) {
            return false;
        }
        return true;
    }

    public final String getResistance1() {
        return this.resistance1;
    }

    public final String getSupport2() {
        return this.support2;
    }

    public final String getSupport1() {
        return this.support1;
    }

    /**
     * Folds the eight fields in declaration order with multiplier 31, with null adding 0. For
     * example, if only last is set, the result is last.hashCode() times 31 to the seventh power,
     * in int arithmetic that can wrap around.
     */
    @Override
    public int hashCode() {
        var result = this.last == null ? 0 : this.last.hashCode();
        result = 31 * result + (this.resistance3 == null ? 0 : this.resistance3.hashCode());
        result = 31 * result + (this.pivot == null ? 0 : this.pivot.hashCode());
        result = 31 * result + (this.support3 == null ? 0 : this.support3.hashCode());
        result = 31 * result + (this.resistance2 == null ? 0 : this.resistance2.hashCode());
        result = 31 * result + (this.resistance1 == null ? 0 : this.resistance1.hashCode());
        result = 31 * result + (this.support2 == null ? 0 : this.support2.hashCode());
        result = 31 * result + (this.support1 == null ? 0 : this.support1.hashCode());
        return result;
    }

    /**
     * Lists all eight levels by name and prints null for any level that is missing.
     */
    @Override
    public String toString() {
        return "ChartLevels(" +
                "last=" + this.last + ", " +
                "resistance3=" + this.resistance3 + ", " +
                "pivot=" + this.pivot + ", " +
                "support3=" + this.support3 + ", " +
                "resistance2=" + this.resistance2 + ", " +
                "resistance1=" + this.resistance1 + ", " +
                "support2=" + this.support2 + ", " +
                "support1=" + this.support1 +
                ')';
    }
}
