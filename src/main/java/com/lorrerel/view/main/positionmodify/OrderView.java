package com.lorrerel.view.main.positionmodify;

import com.lorrerel.architecturalpattern.mvp.MvpView;

/**
 * The position-modify dialog as OrderPresenter drives it: the confirm button and the block message,
 * redraws of the modify rows and the position info list, input focus, and closing.
 */
public interface OrderView extends MvpView {

    void setConfirmVisible(boolean visible);

    void showError(String message);

    void showContent();

    void dismissView();

    void scrollInfoToTop();

    void hideInfoList();

    void showInfoList();

    void clearModifySelection();

    void focusInput();
}
