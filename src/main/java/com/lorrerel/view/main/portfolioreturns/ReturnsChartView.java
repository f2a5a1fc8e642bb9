package com.lorrerel.view.main.portfolioreturns;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartLegend;

import java.util.List;

/** The returns bar chart that PortfolioReturnsPresenter draws. */
public interface ReturnsChartView extends MvpView {
    /** The bars (one per date, its parts stacked) and the legend of the selected date's parts. */
    void showChart(List<LinearChartItem> chartData, List<LinearChartLegend> legends);

    /** index is null when no bar is selected. */
    void selectItem(Integer index, boolean animate);
}
