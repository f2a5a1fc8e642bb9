/*
 * Marker type with no members, shared by AggregationBarType and NoAggregation.
 */
package com.lorrerel.view.main.chart.aggregation;

public interface AggregationType {
}
