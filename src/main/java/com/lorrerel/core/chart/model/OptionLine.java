/*
 * Gson-mapped option chart line: a list of OptionPoint values with an optional name and colour.
 * The points list is required, while lineName and color may be null, and equals and hashCode allow
 * for those nulls.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class OptionLine {

    @SerializedName("color")
    private String color;

    @SerializedName("points")
    private List<OptionPoint> points;

    @SerializedName("lineName")
    private String lineName;

    public OptionLine() {
        // Mask 7 sets all three low bits, so points becomes a new empty ArrayList and lineName and
        // color both become null.
        this(null, null, null, 7, null);
    }

    public OptionLine(List<OptionPoint> points, String lineName, String color) {
        Intrinsics.checkNotNullParameter(points, "points");
        // The list is stored as passed, not copied, so later changes by the caller show up here
        // and in hashCode.
        this.points = points;
        this.lineName = lineName;
        this.color = color;
    }

    // Each bit set in mask replaces the matching argument with its default
    public OptionLine(List list, String lineName, String color, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list, (mask & 2) != 0 ? null : lineName, (mask & 4) != 0 ? null : color);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionLine)) {
            return false;
        }
        OptionLine optionLine = (OptionLine) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two unnamed, uncoloured lines with
        // equal points match.
        return Intrinsics.areEqual(this.points, optionLine.points) && Intrinsics.areEqual((Object) this.lineName, (Object) optionLine.lineName) && Intrinsics.areEqual((Object) this.color, (Object) optionLine.color);
    }

    public int hashCode() {
        int hashCode = this.points.hashCode() * 31;
        String lineName = this.lineName;
        // A null name or colour contributes 0 to the hash.
        int hashCode2 = (hashCode + (lineName == null ? 0 : lineName.hashCode())) * 31;
        String color = this.color;
        return hashCode2 + (color != null ? color.hashCode() : 0);
    }

    public String toString() {
        List<OptionPoint> points = this.points;
        String lineName = this.lineName;
        String color = this.color;
        return "OptionChartLine(points=" + points + ", lineName=" + lineName + ", color=" + color + ")";
    }
}
