package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.domain.entity.Account;

/**
 * Holds one Account; the reference is stored as given, not copied.
 */
public final class AccountHolder {

    private final Account account;

    public AccountHolder(Account account) {
        super();

        Intrinsics.checkNotNullParameter(account, "account");
        this.account = account;
    }

    public final Account getAccount() {
        return this.account;
    }
}
