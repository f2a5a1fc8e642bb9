/*
 * Lists what a presenter can push to a header button view. This covers block-update, enabled, tint
 * and visibility flags, account type, and badge, pressed, disabled and visible states taken from a
 * HeaderButton. It also covers an instrument-type count, error text, icon, id, and a symbol's
 * watchlist state.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.AccountType;
import com.lorrerel.profinanceapi.types.InstrumentType;

public interface HeaderButtonView extends MvpView {
    void setBlockUpdate(boolean isBlock);

    void setEnabled(boolean isEnabled);

    void setTinted(boolean isTinted);

    void setVisible(boolean isVisible);

    void showAccountType(AccountType id);

    void showBudget(HeaderButton configButton);

    void showCount(InstrumentType id);

    void showDisabledButton(HeaderButton configButton);

    void showErrorText(String text);

    void showIconResId(int iconResId);

    void showId(int id);

    void showPressedButton(HeaderButton configButton);

    void showVisibleButton(HeaderButton configButton);

    void showWatchlistState(SymbolInfo data);
}
