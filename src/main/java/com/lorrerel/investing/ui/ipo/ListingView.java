/*
 * Declares the MVP view contract for the IPO listing screen: what a presenter can show or toggle,
 * including progress, refreshing, filters, table headers, item and watchlist lists, search
 * results, messages, swipe and the chosen tab.
 */
package com.lorrerel.investing.ui.ipo;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.symbolinfo.IpoColumn;
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig;
import com.lorrerel.investing.filter.TabFilter;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface ListingView extends MvpView {

    void setProgressVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void showFilterOptions(List<TabFilter> filters, TabFilter selectedFilter);

    void showItems(@NotNull List<HoldingSnapshot> items);

    void showMessage(String message);

    void showWatchlist(@NotNull List<HoldingSnapshot> items);

    void setSwipeEnabled(boolean enabled);

    void setEmptyVisible(boolean visible);

    void setFiltersVisible(boolean visible);

    /**
     * The ListingTab passed in carries its own columns and calendar periods.
     */
    void showTab(@NotNull ListingTab listingTab);

    /**
     * Receives all header configs, the selected one, and the IpoColumn list shown with them.
     */
    void showTableHeaders(List<TableHeaderConfig> headers, TableHeaderConfig selectedHeader, List<? extends IpoColumn> columns);

    void showSearchResults(List<HoldingSnapshot> items);
}
