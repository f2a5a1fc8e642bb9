package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.messages2.PriceRecord;

/**
 * Carries one PriceRecord, stored as given; instances compare by identity.
 */
public final class AccountMessage {

    private final PriceRecord message;

    public AccountMessage(PriceRecord message) {

        super();
        n.e(message, "message");
        this.message = message;
    }

    public final PriceRecord getMessage() {
        return this.message;
    }
}
