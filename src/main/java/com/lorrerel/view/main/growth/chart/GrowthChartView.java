/*
 * The chart screen's contract: draw the given items, with values formatted for the given asset
 * snapshot.
 */
package com.lorrerel.view.main.growth.chart;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;

import java.util.List;

public interface GrowthChartView extends MvpView {
    void showChart(QuoteSnapshot quoteSnapshot, List<LinearChartItem> list);
}
