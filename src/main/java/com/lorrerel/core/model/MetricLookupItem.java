/*
 * A selectable metric option made of a display name, a checked flag and a PerformanceMetric. Only
 * the flag can change after construction, and it takes part in equals and hashCode.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.types.PerformanceMetric;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MetricLookupItem {
    private boolean checked;
    private final PerformanceMetric metric;
    private final String name;

    /**
     * name and metric are required and throw a NullPointerException when null.
     */
    public MetricLookupItem(String name, boolean checked, PerformanceMetric metric) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(metric, "metric");
        this.name = name;
        this.checked = checked;
        this.metric = metric;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Because checked is part of equals and hashCode, toggling it changes both. An instance put
     * into a HashSet before setChecked may then not be found there afterwards.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final PerformanceMetric getMetric() {
        return this.metric;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetricLookupItem)) {
            return false;
        }
        MetricLookupItem other = (MetricLookupItem) obj;
        if (!Intrinsics.areEqual((Object) this.name, (Object) other.name)) {
            return false;
        }
        if (this.checked != other.checked) {
            return false;
        }
        // The metric is compared by reference.
        if (this.metric != other.metric) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode() * 31;
        int checkedHash = this.checked ? 1 : 0;
        // For example, with checked true, 1 is added before the final multiply by 31; with checked
        // false, 0 is added.
        return ((result + checkedHash) * 31) + this.metric.hashCode();
    }

    @Override
    public String toString() {
        return "MetricLookupItem(name=" + this.name + ", isChecked=" + this.checked + ", metric=" + this.metric + ")";
    }

    // Bit 2 of mask makes checked take its default value.
    public MetricLookupItem(String name, boolean checked, PerformanceMetric metric, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with checked true still yields false. No other bit of mask is read.
        this(name, (mask & 2) != 0 ? false : checked, metric);
    }
}
