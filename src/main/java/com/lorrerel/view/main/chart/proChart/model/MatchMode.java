/*
 * Lookup matching: exact only, or exact else nearest non-empty.
 */
package com.lorrerel.view.main.chart.proChart.model;

public enum MatchMode
{
    EXACTLY, EXACTLY_OR_NEAREST_NON_EMPTY,
}
