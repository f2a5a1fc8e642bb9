/*
 * Declares what a portfolio screen's view must offer beyond MvpView: text and progress or loading
 * indicators, an empty state, an aligned label, a chart range, a selected id and field, account
 * info and detail rows.
 */
package com.lorrerel.view.main.portfolio;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.utils.panel.SortDirection;

public interface PortfolioView extends MvpView {
    void showText(String message);

    void showProgress();

    void hideProgress();

    void showPortfolio(OrderBinding portfolio);

    void showFieldSelected(Integer fieldValue);

    void showLabel(String text, int textAlign);

    void setChartRange(int xAxisIndex, double xScale);

    void showAccountInfo(SortDirection sortDirection);

    void showEmptyState();

    void hideEmptyState();

    void setSelectedId(Integer selectedId);

    void showDetail(String detail, String value);

    void setLoading(boolean loading);
}
