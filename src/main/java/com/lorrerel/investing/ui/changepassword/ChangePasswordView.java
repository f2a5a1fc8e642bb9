package com.lorrerel.investing.ui.changepassword;

import com.lorrerel.architecturalpattern.mvp.MvpView;

/**
 * The presenter skips every call while no view is attached.
 */
public interface ChangePasswordView extends MvpView {


    void setCurrentVisible(boolean z);

    void setNewVisible(boolean z);

    void setConfirmVisible(boolean z);

    void setTradePasswordSet(boolean z);

    void setBusy(boolean z);

    void setFailed(boolean z);

    void showSuccess();

    void enableSave();

    void disableSave();

}
