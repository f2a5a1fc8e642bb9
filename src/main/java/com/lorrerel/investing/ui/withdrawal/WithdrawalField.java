/*
 * Identifies which withdrawal input, amount or remains, currently has focus.
 */
package com.lorrerel.investing.ui.withdrawal;

public enum WithdrawalField {
    AMOUNT,
    REMAINS;
}
