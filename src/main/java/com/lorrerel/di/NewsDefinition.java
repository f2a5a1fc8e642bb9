/*
 * Builds an InvestingDividendsPresenter from three dependencies: a Router and an
 * AccountMenuPresenter taken from the invoking scope, and the Android context registered with
 * Koin. The incoming ParametersHolder is checked for null and otherwise unused.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.dividends.InvestingDividendsPresenter;

final class NewsDefinition extends Lambda<InvestingDividendsPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingDividendsPresenter> {
    public static final NewsDefinition INSTANCE = new NewsDefinition();

    NewsDefinition() {
        super(2);
    }

    @Override
    public final InvestingDividendsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        // androidContext needs a context registered when Koin was started. It is the only lookup
        // here that does not go through scope.get.
        Context arg1 = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        AccountMenuPresenter arg2 = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        // The arguments are passed as router, context, account menu presenter, which is also the
        // order in which they were resolved.
        return new InvestingDividendsPresenter(arg0, arg1, arg2);
    }
}
