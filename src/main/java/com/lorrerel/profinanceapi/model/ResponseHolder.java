/*
 * Wraps one OrderBookMessage response; the constructor rejects null, and getResponse returns the
 * reference stored at construction without copying it.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages2.OrderBookMessage;

public final class ResponseHolder {

    private final OrderBookMessage response;

    public ResponseHolder(OrderBookMessage response) {
        super();

        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    public final OrderBookMessage getResponse() {
        return this.response;
    }
}
