/*
 * Lets the presenter close the change-password screen without depending on how it is shown.
 */
package com.lorrerel.investing.ui.changepassword;

public interface ChangePasswordRouter {

    public void close();
}
