/*
 * Selects whether the screen changes the account password or the trade password.
 */
package com.lorrerel.investing.ui.changepassword;

public enum ChangePasswordType {
    CHANGE_PASSWORD,
    CHANGE_TRADE_PASSWORD;
}
