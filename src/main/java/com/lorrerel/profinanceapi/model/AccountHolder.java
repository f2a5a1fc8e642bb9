package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.domain.entity.Account;

/**
 * Holds one Account; the reference is stored as given, not copied.
 */
public final class AccountHolder {

    private final Account account;

    public AccountHolder(Account account) {
        super();

        n.e(account, "account");
        this.account = account;
    }

    public final Account getAccount() {
        return this.account;
    }
}
