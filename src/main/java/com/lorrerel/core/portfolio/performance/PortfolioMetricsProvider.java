/*
 * Lists performance metrics for display by walking every PerformanceMetric constant in declaration
 * order and asking PortfolioMetricsBuilder to build an item for each one. getMetrics limits the
 * result to metrics in the feature-flag default set. getMetricValues builds an option for every
 * constant, with no filter.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.MetricItem;
import com.lorrerel.core.model.MetricLookupItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.PerformanceMetric;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PortfolioMetricsProvider {
    private final PortfolioMetricsBuilder metricsMaker;

    public final List<MetricItem> getMetrics() {
        final PerformanceMetric[] metrics = PerformanceMetric.values();
        Collection items = (Collection)(new ArrayList());
        for (final PerformanceMetric it : metrics) {
            MetricItem item;
            // Metrics outside the default set are skipped, as are those for which buildMetric
            // returns null, so the result can be shorter than the flag set or even empty.
            if (AppSettings.FeatureFlags.getMetricsDefaultData().contains(it)) {
                item = this.metricsMaker.buildMetric(it);
            } else {
                item = null;
            }

            if (item != null) {
                items.add(item);
            }
        }

        return CollectionsKt.toMutableList((Collection)((List)items));
    }

    public final List<MetricLookupItem> getMetricValues() {
        final PerformanceMetric[] metrics = PerformanceMetric.values();
        // Presized to the enum's length because exactly one option is added per constant, whatever
        // createMetricOption returns.
        Collection items = (Collection)(new ArrayList(metrics.length));
        for (final PerformanceMetric v: metrics) {
            items.add(this.metricsMaker.createMetricOption(v));
        }

        return CollectionsKt.toMutableList((Collection)((List)items));
    }

    public PortfolioMetricsProvider(final PortfolioMetricsBuilder portfolioMetricsMaker) {
        Intrinsics.checkNotNullParameter(portfolioMetricsMaker, "portfolioMetricsMaker");
        this.metricsMaker = portfolioMetricsMaker;
    }
}
