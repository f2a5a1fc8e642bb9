/*
 * Builds a BrowserPresenter from a Router and an AccountMenuPresenter, both resolved unqualified
 * from the scope it is invoked with. The ParametersHolder argument is only checked for null.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.browser.BrowserPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;

final class FundamentalsDefinition extends Lambda<BrowserPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BrowserPresenter> {
    /**
     * The class keeps no state, so one instance is reused for every lookup.
     */
    public static final FundamentalsDefinition INSTANCE = new FundamentalsDefinition();

    FundamentalsDefinition() {
        super(2);
    }

    @Override
    public final BrowserPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        // Fails fast if Koin passes a null scope or a null holder.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        AccountMenuPresenter arg1 = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        // Dependencies are resolved in constructor order, so if the Router cannot be resolved, the
        // account menu presenter is never requested.
        return new BrowserPresenter(arg0, arg1);
    }
}
