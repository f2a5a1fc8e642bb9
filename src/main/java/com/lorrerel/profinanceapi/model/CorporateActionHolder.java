/*
 * Holds one OrderDetailsMessage reference, checked for null once in the constructor and returned
 * unchanged by getMessage; two holders are equal only if they are the same object.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages2.OrderDetailsMessage;

public final class CorporateActionHolder {

    private final OrderDetailsMessage message;

    public CorporateActionHolder(OrderDetailsMessage message) {
        super();

        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final OrderDetailsMessage getMessage() {
        return this.message;
    }
}
