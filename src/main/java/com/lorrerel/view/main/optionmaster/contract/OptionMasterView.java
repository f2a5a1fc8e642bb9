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
    void setSelectedIndex(int index);
    void setPriceVisibility(int visibility, boolean withBid , boolean withAsk);
    void showInstrumentInfo(SymbolInfo instrumentInfo);
    void showFilter(OptionStrategy filters);
    void showItems(List<OptionSeries> items);
    void setLoading(boolean isProgressBarVisible);
    /**
     * Takes a string resource id; showMessage takes already-resolved text.
     */
    void showMessageResId(int message);
    void showMessage(String strong);
    void setEnabled(boolean enabled);
    void showTitle4(String text);
    void setRefreshing(boolean isRefreshing);
    void setEmptyState(boolean isEmpty);
    void clearItems();
    void showContent();
    void hideContent();
    void notifyDataChanged();
}
