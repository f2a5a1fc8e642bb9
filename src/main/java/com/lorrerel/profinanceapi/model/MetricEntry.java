/*
 * Associates an int id with a non-null PerformanceMetric; both fields are final, and getId returns
 * the id supplied at construction.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.PerformanceMetric;

public final class MetricEntry {

    private final int id;

    private final PerformanceMetric metric;

    public MetricEntry(int id, PerformanceMetric metric) {

        super();
        Intrinsics.checkNotNullParameter(metric, "metric");
        this.id = id;
        this.metric = metric;
    }

    public final int getId() {
        return this.id;
    }
}
