package com.lorrerel.view.main.watchlist;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.PriceDirection;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View contract for the quote list screen, called by its presenter.
 */
public interface QuoteListView extends MvpView {
    void hideProgress();

    void refresh();

    void removeItem(int position);

    void setLoading(boolean loading);

    void setSelectedPeriod(int index);

    void showEmptyState();

    void showGroup(@NotNull String name, @NotNull List<? extends SymbolInfo> symbols);

    void showItems(@NotNull List<SymbolInfo> items, int position, int count);

    void showMessage(@NotNull String message);

    void showPeriods(@NotNull List<SymbolID> periods, int selected);

    void showProgress();

    void showSymbol(@NotNull SymbolInfo symbolInfo);

    /**
     * selectedHeader and priceDirection are nullable, so implementations must accept null for
     * either or both.
     */
    void showTableHeaders(@NotNull List<TableHeaderConfig> headers, @Nullable TableHeaderConfig selectedHeader, @Nullable PriceDirection priceDirection);

    void updateItem(@NotNull SymbolInfo symbolInfo, int position);
}
