/*
 * Declares the calls a presenter makes on the option master screen, extending MvpView, to pass
 * option series, instrument info, a strategy filter, loading, error and enabled state, and
 * trade-button counts.
 */
package com.lorrerel.view.main.optionMaster.contract;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy;

import java.util.List;

/**
 * Contract the option master screen's presenter drives. The view only renders what it is given.
 */
public interface OptionMasterView extends MvpView {
    void scrollToPaper(int index);
    /**
     * One call carries the order count and both trade flags, so the trade buttons get their whole
     * state at once.
     */
    void updateTradeButtons(int orderCount, boolean canTradeSelected, boolean canTradeAll);
    void showInstrumentInfo(SymbolInfo instrumentInfo);
    /**
     * Overloads the no-argument showFilter below; this form receives the strategy to display.
     */
    void showFilter(OptionStrategy filters);
    void showItems(List<OptionSeries> items);
    void setLoading(boolean isProgressBarVisible);
    void setSelectedIndex(int index);
    void showError(String message);
    void setEnabled(boolean enabled);
    void showTitle4(String text);
    void showEmptyPapers(boolean isEmpty);
    void setEmptyState(boolean isEmpty);
    void refreshFields();
    void showFilter();
    void refreshSummary();
    void notifyDataChanged();
}
