package com.lorrerel.profinanceapi.types;

public enum AccessLevel {

    /**
     * The non-zero keys are distinct powers of two, e.g. OWN | LINK = 5.
     */
    NONE(0),
    OWN(1),
    GROUP(2),
    LINK(4),
    MAM(8);

    private final int key;

    AccessLevel(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
