/*
 * Groups the rows shown for one PerformanceMetric: a mutable list of MetricAssetItem entries plus
 * three optional DataColumn slots. Identity is the metric alone, so entries and columns never
 * affect equality or hashing.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.types.PerformanceMetric;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MetricItem {
    private final List<MetricAssetItem> entries;
    private final PerformanceMetric metric;
    private DataColumn primaryColumn;
    private DataColumn secondaryColumn;
    private DataColumn tertiaryColumn;

    public MetricItem(PerformanceMetric metric2) {
        Intrinsics.checkNotNullParameter(metric2, "metric");
        this.metric = metric2;
        // Each item starts with its own empty list. getEntries returns this same list, so callers
        // fill it in place.
        this.entries = new ArrayList<>();
    }

    public final PerformanceMetric getMetric() {
        return this.metric;
    }

    public final void setPrimaryColumn(DataColumn dataColumn) {
        this.primaryColumn = dataColumn;
    }

    public final DataColumn getPrimaryColumn() {
        return this.primaryColumn;
    }

    public final void setSecondaryColumn(DataColumn dataColumn) {
        this.secondaryColumn = dataColumn;
    }

    public final DataColumn getSecondaryColumn() {
        return this.secondaryColumn;
    }

    public final void setTertiaryColumn(DataColumn dataColumn) {
        this.tertiaryColumn = dataColumn;
    }

    public final DataColumn getTertiaryColumn() {
        return this.tertiaryColumn;
    }

    public final List<MetricAssetItem> getEntries() {
        return this.entries;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetricItem)) {
            return false;
        }
        // Only the metric is compared, by reference. Two items for the same metric are equal even
        // when their entries or columns differ.
        return this.metric == ((MetricItem) obj).metric;
    }

    @Override
    public int hashCode() {
        // Hashing also uses only the metric, which keeps it consistent with equals; adding entries
        // does not change the hash.
        return this.metric.hashCode();
    }

    @Override
    public String toString() {
        return "MetricItem(metric=" + this.metric + ")";
    }
}
