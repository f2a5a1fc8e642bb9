/*
 * Contract the symbol-info screen implements: show one instrument, its titled sections of rows, a
 * loading state and a refreshing state.
 */
package com.lorrerel.view.main.symbolinfo;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.ArrayList;
import java.util.Map;

public interface SymbolInfoView extends MvpView {
    void showInstrument(SymbolInfo symbolInfo);

    void showSymbolInfoFields(Map<String, ArrayList<SingleKeyItem>> map);

    void showLoading(boolean loading);

    void setRefreshing(boolean refreshing);
}
