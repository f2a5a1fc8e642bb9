/*
 * Callbacks the presenter uses on the time-and-sales screen: redraw or prepend list rows, toggle
 * the placeholder, open the symbol picker.
 */
package com.lorrerel.view.main.timeandsales;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.List;

public interface TimeAndSalesView extends MvpView {
    void clearAdapter();

    void scrollToTop();

    void showPlaceholder(boolean show);

    void showSymbols(List<SymbolID> currentSymbols);
}
