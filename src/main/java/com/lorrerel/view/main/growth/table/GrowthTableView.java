/*
 * The table screen's contract: column headers, sort indicator, loading states, empty state and a
 * notice that the row data changed.
 */
package com.lorrerel.view.main.growth.table;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.utils.panel.SortDirection;

import java.util.List;

public interface GrowthTableView extends MvpView {
    void notifyDataChanged();

    void setLoading(boolean loading);

    void showColumns(List<String> list);

    void showEmptyState(boolean empty);

    void showLoading();

    void showSort(SortDirection sortDirection, int i);
}
