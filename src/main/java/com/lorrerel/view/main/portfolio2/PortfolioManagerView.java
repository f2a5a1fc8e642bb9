/*
 * Display operations the presenter calls to update the portfolio screen: sort marker, summary,
 * legend, totals, loading, the chart empty flag, the empty message and a list refresh.
 */
package com.lorrerel.view.main.portfolio2;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.utils.panel.SortDirection;

import java.util.List;

public interface PortfolioManagerView extends MvpView {
   void showSortOrder(SortDirection direction, int sortColumn);

   void showSummary(String value0, String value1);

   void showLegend(List<String> legend);

   void showTotals();

   void setLoading(boolean loading);

   void notifyDataChanged();

   void setChartEmpty(boolean isEmpty);

   void showEmptyMessage();
}
