package com.lorrerel.investing.ui.orderentry;

import com.lorrerel.architecturalpattern.mvp.MvpView;

/**
 * The screen contract of the step-by-step order entry: step counter, error on the next button,
 * list refreshes per step, and the next button's buy / sell / next modes.
 */
public interface OrderEntryView extends MvpView {

    void showTitle(int current, int total);

    void showError(String error);

    void scrollToTop();

    void scrollToCenter();

    void clearInputAndReset();

    void scrollToBottom();

    void scrollToEnd();

    void showBuyMode();

    void showSellMode();

    void showNextMode();

    void showLoading();
}
