package com.lorrerel.view.main.metrics;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.MetricItem;

/**
 * View side of the portfolio metrics list (PortfolioMetricFragment), with the calls its presenter
 * makes on the view.
 */
public interface PortfolioMetricsView extends MvpView {

    void showEmpty(boolean empty);

    /** Moves the highlight to the row of one metric (a MetricItem payload redraws no values). */
    void showItem(MetricItem item);

    void refreshList();

    void scrollToTop();
}
