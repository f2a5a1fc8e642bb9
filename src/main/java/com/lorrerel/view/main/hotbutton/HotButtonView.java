package com.lorrerel.view.main.hotbutton;

import com.lorrerel.architecturalpattern.mvp.MvpView;

/**
 * The order-modify dialog as HotButtonPresenter drives it: the modify, change-to-market and
 * cancel buttons, the block message, redraws of the info and action lists, input focus, and
 * closing.
 */
public interface HotButtonView extends MvpView {

    void showDataState();

    void requestInputFocus();

    void showError(String message);

    void dismissView();

    void setChangeToMarketVisible(boolean visible);

    void setMarketDepthButtonVisible(boolean visible);

    void scrollInfoListToTop();

    void scrollListToStart();

    void scrollListToEnd();

    void scrollListToFirst();

    void resetAdapter();
}
