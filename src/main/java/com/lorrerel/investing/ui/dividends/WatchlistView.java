/*
 * Lists what a presenter can show on the dividends watchlist screen: empty, loading and refresh
 * states, country tabs, errors, items, a table header with its columns, and the watchlist.
 */
package com.lorrerel.investing.ui.dividends;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.symbolinfo.DividendColumn;
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig;
import com.lorrerel.investing.filter.TabFilter;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;

import java.util.List;

public interface WatchlistView extends MvpView {
    void setEmpty(boolean isEmpty);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefreshing);

    void showCountries(List<TabFilter> items, TabFilter selectedItem);

    void showError(String error);

    void showItems(List<SymbolInfo2> items);

    /**
     * data has the same column type as the adapter's data list.
     */
    void showTableHeader(List<TableHeaderConfig> headers, TableHeaderConfig selectedHeader, List<? extends DividendColumn> data);

    void showWatchlist(List<SymbolInfo2> items);
}
