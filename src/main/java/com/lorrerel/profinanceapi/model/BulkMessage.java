package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.messages2.AccountReturnInfo;

/**
 * Carries one AccountReturnInfo, stored as given; instances compare by identity.
 */
public final class BulkMessage {

    private final AccountReturnInfo message;

    public BulkMessage(AccountReturnInfo message) {

        super();
        n.e(message, "message");
        this.message = message;
    }

    public final AccountReturnInfo getMessage() {
        return this.message;
    }
}
