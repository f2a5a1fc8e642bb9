/*
 * Subscribe and unsubscribe actions with one-byte keys 0 and 1, offering no reverse lookup.
 */
package com.lorrerel.profinanceapi.types;

public enum SubscribeAction {
    ACTION_SUBSCRIBE((byte) 0),
    ACTION_UNSUBSCRIBE((byte) 1);
    
    private final byte key;

    private SubscribeAction(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return this.key;
    }
}
