/*
 * Contract a presenter uses to drive the instrument list screen: it pushes rows with or without a
 * symbol-info refresh, toggles the loading state, and fills the table headers and period choices
 * along with the current selection.
 */
package com.lorrerel.investing.ui.algorithm;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.AlgorithmItem;
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig;
import com.lorrerel.profinanceapi.model2.Period;

import java.util.List;

public interface InstrumentListView extends MvpView {

    void showInstruments(List<AlgorithmItem> items);

    void setLoading(boolean show);

    void showHeaders(List<TableHeaderConfig> headers, TableHeaderConfig currentHeader);

    void showSymbols(List<? extends Period> items, Period currentPeriod);

    void showInstrumentsWithUpdate(List<AlgorithmItem> items, boolean updateSymbolInfo, Boolean forceUpdateAll);
}
