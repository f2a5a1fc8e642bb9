/*
 * Koin definition function that returns a new AccountFieldLayout for the scope it is given,
 * without resolving anything from that scope. The class keeps no state, so its single INSTANCE can
 * serve every call.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.account.AccountFieldLayout;

final class AccountFieldLayoutDefinition extends Lambda<AccountFieldLayout>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountFieldLayout> {
    public static final AccountFieldLayoutDefinition INSTANCE = new AccountFieldLayoutDefinition();

    AccountFieldLayoutDefinition() {
        // Arity 2 matches the two arguments of invoke, the scope and the parameters holder.
        super(2);
    }

    @Override
    public final AccountFieldLayout invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new AccountFieldLayout();
    }
}
