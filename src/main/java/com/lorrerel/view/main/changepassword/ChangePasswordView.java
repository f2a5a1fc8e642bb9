/*
 * Screen contract the presenter drives: it sets the visibility of the three password fields, hides
 * progress and closes the screen.
 */
package com.lorrerel.view.main.changepassword;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface ChangePasswordView extends MvpView {
    void setNewPasswordVisible(boolean visible);

    void setCurrentPasswordVisible(boolean visible);

    void setConfirmPasswordVisible(boolean visible);

    void setAccountName(boolean visible);

    void hideProgress();

    void finishScreen();
}
