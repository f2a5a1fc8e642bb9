/*
 * Contract the performance presenter drives: showChartData gets the chart points with the selected
 * symbol, which may be null, and showGridFields gets the summary columns.
 */
package com.lorrerel.view.main.portfolio.performance;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;

import java.util.List;

public interface PortfolioPerformanceView extends MvpView {
    void showChartData(SymbolID symbolID, List<LinearChartItem> value);

    void showGridFields(List<DataColumn> list);
}
