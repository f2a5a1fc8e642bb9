/*
 * Navigation callback the presenter uses to leave the change-password screen.
 */
package com.lorrerel.view.main.changepassword;

public interface ChangePasswordRouter {
    void goBack();
}
