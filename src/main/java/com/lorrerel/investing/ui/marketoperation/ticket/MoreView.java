/*
 * Declares the display operations an MVP view for this screen must offer: a title, warnings,
 * messages, a titled dialog, a symbol's account, and a refresh.
 */
package com.lorrerel.investing.ui.marketoperation.ticket;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

public interface MoreView extends MvpView {

    void setTitle(String title);

    void showWarning(String message);

    void showMessage(String message);

    void showDialog(String title, String message);

    void showAccount(SymbolInfo symbol);

    void refresh();

}
