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

    // The names the step presenter (OrderEntryPresenter) calls these under.

    default void showStepProgress(int current, int total) {
        showTitle(current, total);
    }

    default void hideTitle() {
        showTitle("");
    }

    default void showContinueButton() {
        showNextMode();
    }

    default void showSendButton() {
        showBuyMode();
    }

    default void showSecondarySendButton() {
        showSellMode();
    }

    /** The whole list changed. */
    default void notifyItemsChanged() {
        clearInputAndReset();
    }

    /** The visible rows' values changed. */
    default void updateControls() {
        scrollToCenter();
    }

    default void refreshItems() {
        scrollToEnd();
    }

    default void refreshHeader() {
        scrollToBottom();
    }

    default void onVolumeTypeChanged() {
        scrollToTop();
    }
}
