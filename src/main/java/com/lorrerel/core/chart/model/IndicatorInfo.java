/*
 * Immutable Gson-mapped value that names an indicator by its short name and holds its lines as
 * lists of strings, with equality over both fields.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IndicatorInfo {

    @SerializedName("lines")
    private final List<List<String>> lines;

    @SerializedName("shortName")
    private final String shortName;

    public IndicatorInfo(String shortName, List<List<String>> lines) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(lines, "lines");
        this.shortName = shortName;
        this.lines = lines;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndicatorInfo)) {
            return false;
        }
        IndicatorInfo indicatorInfo = (IndicatorInfo) obj;
        // List equality is element by element, so two indicators match only when every line has
        // the same strings in the same order.
        return Intrinsics.areEqual((Object) this.shortName, (Object) indicatorInfo.shortName) && Intrinsics.areEqual(this.lines, indicatorInfo.lines);
    }

    public int hashCode() {
        // Built from List.hashCode, so it agrees with the element-wise equality above. The list is
        // stored as passed, so the hash changes if the caller mutates it.
        return (this.shortName.hashCode() * 31) + this.lines.hashCode();
    }

    public String toString() {
        String shortName = this.shortName;
        List<List<String>> lines = this.lines;
        return "VisibleIndicator(shortName=" + shortName + ", lines=" + lines + ")";
    }
}
