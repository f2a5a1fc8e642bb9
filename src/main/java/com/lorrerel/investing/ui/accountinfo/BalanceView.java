/*
 * Receives what the balance presenter produces: the hidden, loading and privacy states, the
 * formatted return percent with its numeric amount, three labelled value rows and the chart
 * points.
 */
package com.lorrerel.investing.ui.accountinfo;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.view.main.chart.percentChart.PercentChartItem;

import java.util.List;

public interface BalanceView extends MvpView {
    void setAmountsHidden(boolean hidden);

    void setLoading(boolean loading);

    void setPrivacyMode(boolean enabled);

    void showAccountBalance(double amount, String formattedPercent);

    void showAvailableFunds(DataColumn column);

    void showHistory(List<PercentChartItem> items);

    void showNetPl(DataColumn column);

    void showProjectedBalance(DataColumn column);
}
