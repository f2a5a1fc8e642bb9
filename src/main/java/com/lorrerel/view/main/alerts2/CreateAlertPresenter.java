/*
 * Interface extending MvpView with view callbacks for button background, closing, symbol lookup,
 * scrolling and resetting items.
 */
package com.lorrerel.view.main.alerts2;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface CreateAlertPresenter extends MvpView {

    void setButtonBackground(int resId);

    void onCloseRequested();

    void showSymbolLookup();

    void scrollToTop();

    void resetItems();
}
