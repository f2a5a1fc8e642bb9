/*
 * Attaches a numeric error code to each product failure constant, with NONE carrying -1. The
 * Companion holds only constructors, so no lookup from code to constant is provided.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ProductErrorCode {
    NONE(-1),
    PRODUCT_REQUEST_CANT_PROCESS(432),
    PRODUCT_SUBSCRIPTION_NO_ACTIVE_ACCOUNTS(436),
    PRODUCT_SUBSCRIPTION_NOT_ENOUGH_BALANCE(437),
    PRODUCT_IS_NO_LONGER_RELEVANT_FOR_USE(446);
    
    public static final Companion Companion = new Companion(null);
    /**
     * The codes are not contiguous, so ordinal() cannot stand in for them; read them only through
     * getErrorCode.
     */
    private final int errorCode;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ProductErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
