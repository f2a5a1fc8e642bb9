/*
 * Picks which password the screen changes: the main password or the trade password.
 */
package com.lorrerel.view.main.changepassword;

public enum ChangePasswordType {
    CHANGE_PASSWORD,
    CHANGE_TRADE_PASSWORD
}
