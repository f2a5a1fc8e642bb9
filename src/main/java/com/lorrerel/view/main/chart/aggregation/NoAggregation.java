/*
 * Stateless singleton for the no-aggregation case; the private constructor leaves INSTANCE as the
 * way to obtain it.
 */
package com.lorrerel.view.main.chart.aggregation;

public final class NoAggregation implements AggregationType {
    public static final NoAggregation INSTANCE;

    private NoAggregation() {
    }

    static {
        NoAggregation instance = new NoAggregation();
        INSTANCE = instance;
    }
}
