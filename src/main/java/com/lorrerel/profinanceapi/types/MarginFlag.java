/*
 * Margin flag constants with integer keys, where the combined ones add their parts: 3 = 1+2, 7 =
 * 1+2+4.
 */
package com.lorrerel.profinanceapi.types;

public enum MarginFlag {
    MARGIN_INIT(1),
    MARGIN_SUPP(2),
    MARGIN_INIT_SUPP(3),
    MARGIN_WARN(4),
    MARGIN_INIT_WARN_SUPP(7);

    private final int key;

    MarginFlag(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
