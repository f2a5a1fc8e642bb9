/*
 * Names the withdrawal input that last gained focus: amount or remains.
 */
package com.lorrerel.view.main.withdrawal;

public enum InputField {
    AMOUNT,
    REMAINS
}
