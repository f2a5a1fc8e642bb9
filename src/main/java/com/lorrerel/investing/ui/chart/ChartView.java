/*
 * The screen contract that ChartPresenter pushes to: chart contents, interval, price with its
 * delay level, funds, trading and watchlist status, the compare-symbol settings dialog and the
 * trade button.
 */
package com.lorrerel.investing.ui.chart;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.investing.ui.localisation.Localisation;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.List;

public interface ChartView extends MvpView {

    void showFunds(DataColumn fundsInfo);

    void showInterval(ChartPeriod interval);

    void showSymbolPrice(SymbolID symbolId, int level);

    void showChart(Position position, SymbolID symbolId, List<SymbolID> symbolIds, ChartPeriod interval);

    /**
     * ChartPresenter passes the current compare ids first and a list holding only the main symbol
     * second.
     */
    void showSettings(List<SymbolID> updatedSymbolIds, List<SymbolID> availableSymbols, int minSelected, boolean canDelete, Localisation localisation);

    void showTradingStatus(boolean isTradingEnabled, boolean isInWatchlist);

    void updateInterval(ChartPeriod interval);

    void showTradeButton();
}
