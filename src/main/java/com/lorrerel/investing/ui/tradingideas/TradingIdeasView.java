package com.lorrerel.investing.ui.tradingideas;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.utils.data.SelectableItem;

import java.util.List;

/**
 * Contract the trading ideas screen implements for its MVP presenter.
 */
public interface TradingIdeasView extends MvpView {
    void showTradingIdeas(List<TradingIdea> ideas);

    /**
     * The selected option is passed separately from the list of choices.
     */
    void showOptions(List<? extends SelectableItem> items, SelectableItem selected);

    void setLoading(boolean loading);

    void updateTradingIdeas(List<TradingIdea> ideas);

    void setEmpty(boolean empty);

    void refresh();
}
