/*
 * Contract that a watchlist screen fulfils so its presenter can drive it: loading and empty
 * states, full and filtered lists, item counts, quote display with a symbol limit and a warning
 * flag, and a table header with an active column and a price direction.
 */
package com.lorrerel.investing.ui.watchlist;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.PriceDirection;

import java.util.List;

public interface WatchlistView extends MvpView {
    void setEmptyState(boolean watchlistIsEmpty);

    void setLoading(boolean loading);

    void showFilteredItems(List<SymbolInfo> items, boolean isFilterApplied);

    void showItemCount(int itemsCount);

    void showItems(List<SymbolInfo> items);

    void showQuotes(List<SymbolID> symbols, int symbolLimit, boolean showWarning);

    void showTableHeader(List<TableHeaderConfig> headerConfigs, TableHeaderConfig activeHeaderConfig, PriceDirection direction);

    void updateItems(List<SymbolInfo> items);
}
