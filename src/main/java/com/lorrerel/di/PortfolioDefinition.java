/*
 * Builds an InstrumentInfoPresenter from a Context, a Router and an AccountMenuPresenter. All
 * three are resolved unqualified from the invoking scope, in constructor order.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.tabs.InstrumentInfoPresenter;

final class PortfolioDefinition extends Lambda<InstrumentInfoPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InstrumentInfoPresenter> {
    public static final PortfolioDefinition INSTANCE = new PortfolioDefinition();

    PortfolioDefinition() {
        super(2);
    }

    @Override
    public final InstrumentInfoPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Context is looked up by its class with a plain scope.get, not through androidContext, so
        // a definition bound to Context must be reachable from this scope.
        Context arg0 = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Router arg1 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        AccountMenuPresenter arg2 = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        // If any of the three lookups fails, the exception propagates out of invoke and no
        // presenter is built.
        return new InstrumentInfoPresenter(arg0, arg1, arg2);
    }
}
