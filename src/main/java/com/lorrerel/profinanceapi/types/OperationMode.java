/*
 * Order sides buy and sell, carried as numeric keys 1 and 2.
 */
package com.lorrerel.profinanceapi.types;

public enum OperationMode {
    OPERATION_MODE_BUY(1),
    OPERATION_MODE_SELL(2);

    private final int key;

    OperationMode(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }
}
