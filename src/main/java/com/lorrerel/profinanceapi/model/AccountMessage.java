/*
 * Carries one PriceRecord as the same reference passed in; construction fails on null, and the
 * final field cannot be reassigned afterwards.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages2.PriceRecord;

public final class AccountMessage {

    private final PriceRecord message;

    public AccountMessage(PriceRecord message) {

        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final PriceRecord getMessage() {
        return this.message;
    }
}
