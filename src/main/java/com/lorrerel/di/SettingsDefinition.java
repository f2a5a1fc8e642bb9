/*
 * Builds an InvestingIpoPresenter from a Router, the Android context registered with Koin and an
 * AccountMenuPresenter. They are resolved from the invoking scope in the constructor's order. The
 * incoming ParametersHolder is checked for null and otherwise unused.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.ipo.InvestingIpoPresenter;

final class SettingsDefinition extends Lambda<InvestingIpoPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingIpoPresenter> {
    public static final SettingsDefinition INSTANCE = new SettingsDefinition();

    SettingsDefinition() {
        super(2);
    }

    @Override
    public final InvestingIpoPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        // This requires a context registered with Koin at startup. The Router has already been
        // resolved by this point.
        Context arg1 = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        AccountMenuPresenter arg2 = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        // NewsDefinition has the same dependency shape and order but builds an
        // InvestingDividendsPresenter instead.
        return new InvestingIpoPresenter(arg0, arg1, arg2);
    }
}
