package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.account.AccountFieldLayout;

/**
 * Builds an AccountFieldLayout with no dependencies. Scope and parameters are only passed to e,
 * and every call returns a new instance.
 */
final class AccountFieldLayoutDefinition extends Lambda<AccountFieldLayout>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AccountFieldLayout> {
    public static final AccountFieldLayoutDefinition INSTANCE = new AccountFieldLayoutDefinition();

    AccountFieldLayoutDefinition() {
        super(2);
    }

    @Override
    public final AccountFieldLayout invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$scoped");
        Intrinsics.e(parameters, "it");
        return new AccountFieldLayout();
    }
}
