/*
 * Wraps one non-null Position, kept as the same reference the caller passed, with a getter and no
 * setter; instances compare by identity.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Position;

public final class AccountHolder {

    private final Position account;

    public AccountHolder(Position account) {
        super();

        Intrinsics.checkNotNullParameter(account, "account");
        this.account = account;
    }

    public final Position getAccount() {
        return this.account;
    }
}
