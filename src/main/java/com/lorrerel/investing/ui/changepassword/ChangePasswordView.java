/*
 * Screen operations the presenter calls: visibility of each password field, preview availability,
 * busy and failed marks, the save-button state and a success signal.
 */
package com.lorrerel.investing.ui.changepassword;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface ChangePasswordView extends MvpView {


    void setCurrentVisible(boolean visible);

    void setNewVisible(boolean visible);

    void setConfirmVisible(boolean visible);

    void setTradePasswordSet(boolean isSet);

    void setBusy(boolean isBusy);

    void setFailed(boolean isFailed);

    void showSuccess();

    void enableSave();

    void disableSave();

}
