package com.lorrerel.profinanceapi.types;

public enum ViewMode {
    SORT((byte) 0),
    GROUP((byte) 1);

    private final byte key;

    ViewMode(byte key) {
        this.key = key;
    }

    /**
     * The key bytes are 0 for SORT and 1 for GROUP. This enum only maps constants to bytes, not
     * back.
     */
    public final byte getKey$ProfinanceApi_release() {
        return this.key;
    }
}
