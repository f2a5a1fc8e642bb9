/*
 * Wraps a single AccountReturnInfo, rejecting null at construction and returning the stored
 * reference from getMessage; equality is by identity.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages2.AccountReturnInfo;

public final class BulkMessage {

    private final AccountReturnInfo message;

    public BulkMessage(AccountReturnInfo message) {

        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final AccountReturnInfo getMessage() {
        return this.message;
    }
}
