package com.lorrerel.view.main.metrics.assets;

import com.lorrerel.core.model.MetricAssetItem;
import com.lorrerel.core.model.MetricItem;
import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;

import java.util.Collections;
import java.util.List;

/**
 * Presenter of the metric assets list, registered by di/MainActivityScopeDefinitions over the scope's
 * PortfolioMetricsPresenter, which keeps the metrics it shows.
 */
public final class MetricsAssetsPresenter {
    private final PortfolioMetricsPresenter metricsPresenter;

    public MetricsAssetsPresenter(PortfolioMetricsPresenter metricsPresenter) {
        this.metricsPresenter = metricsPresenter;
    }

    /** The assets of the selected metric row, in the order the metric lists them; empty with none selected. */
    public final List<MetricAssetItem> getAssets() {
        MetricItem selected = this.metricsPresenter.getSelectedItem();
        return selected != null ? selected.getEntries() : Collections.<MetricAssetItem>emptyList();
    }
}
