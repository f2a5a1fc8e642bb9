/*
 * Six authentication states, each with a fixed int key from 0 to 5 in declaration order.
 */
package com.lorrerel.view.login.alior.viewmodel;

public enum AuthType {
    UNLINK(0),
    BIOMETRIC(1),
    PIN(2),
    NO_INTERNET(3),
    NO_BRANDING(4),
    ERROR(5);
    
    private final int key;

    private AuthType(int i) {
        this.key = i;
    }

    public final int getKey() {
        return this.key;
    }
}
