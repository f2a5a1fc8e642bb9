/*
 * Checked exception with an optional message; HistoryTask only logs it.
 */
package com.lorrerel.profinanceapi.exception;

public class ProtocolException extends Exception {
    public ProtocolException() {
    }

    public ProtocolException(String message) {
        super(message);
    }
}
