/*
 * Lists report metrics: performance, returns and growth views plus seven single-value metrics
 * prefixed METRIC_.
 */
package com.lorrerel.profinanceapi.types;

public enum ReportMetricType {
    PERFORMANCE,
    PERFORMANCE_RETURNS,
    RETURNS,
    GROWTH,
    METRIC_BEST_MONTH,
    METRIC_WORST_MONTH,
    METRIC_MAX_DRAWDOWN,
    METRIC_SHAPE_RATIO,
    METRIC_INVESTED_AMOUNT,
    METRIC_PORTFOLIO_BALANCE,
    METRIC_HOLDING_PERIOD_RATE_OF_RETURN
}
