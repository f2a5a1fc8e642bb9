package com.lorrerel.view.main.portfoliometrics.lookup;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;
import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;

/**
 * Presenter of the metric picker, registered by di/MainActivityScopeDefinitions with the metrics provider
 * it picks from and the scope's PortfolioMetricsPresenter that shows the picked metrics.
 */
public final class PortfolioMetricsLookupPresenter {
    private final PortfolioMetricsProvider metricsProvider;
    private final PortfolioMetricsPresenter metricsPresenter;

    public PortfolioMetricsLookupPresenter(PortfolioMetricsProvider metricsProvider, PortfolioMetricsPresenter metricsPresenter) {
        this.metricsProvider = metricsProvider;
        this.metricsPresenter = metricsPresenter;
    }
}
