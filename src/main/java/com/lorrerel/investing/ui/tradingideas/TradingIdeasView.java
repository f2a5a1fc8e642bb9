/*
 * MVP view contract for the trading-ideas screen: showing and updating idea lists, instrument-type
 * selection, loading and refreshing state, and refreshing the countdown timers.
 */
package com.lorrerel.investing.ui.tradingideas;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.utils.panel.InstrumentType;

import java.util.List;

public interface TradingIdeasView extends MvpView {
    void showIdeas(List<TradingIdea> ideas);

    void showSelection(List<? extends InstrumentType> items, InstrumentType selected);

    void setLoading(boolean loading);

    void updateIdeas(List<TradingIdea> ideas);

    void setRefreshing(boolean empty);

    void refreshTimers();
}
