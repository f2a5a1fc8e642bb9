/*
 * Declares the screen operations a trading-central presenter drives through MvpView: loading and
 * error states, list and chart display, tab and index selection, the date label and the enabled
 * state of the first, previous, next and last buttons. It holds no logic; an implementing view
 * maps each call onto its widgets.
 */
package com.lorrerel.view.main.tradingcentral;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints;

public interface TradingCentralView extends MvpView {
    void closeScreen();

    void hideError();

    void hideLoadingIndicator();

    void refreshList();

    void setDateVisible(boolean visible);

    void setFirstEnabled(boolean enabled);

    void setLastEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setNextEnabled(boolean enabled);

    void setPeriod(int period);

    void setPreviousEnabled(boolean enabled);

    void setSelectedIndex(int index);

    void setTitle(String title);

    void showChart(PivotPoints pivotPoints);

    void showDate(String date);

    void showEmptyState();

    void showError();

    void showItems(SymbolID symbolId);

    void showLoadingIndicator();

    void showTab(int index);
}
