/*
 * Builds an AccountMenuPresenter from a Router and a MenuPresenter resolved from the invoking
 * scope. It is the only definition in this package whose result type is AccountMenuPresenter, a
 * type that several other definitions here request.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;

final class TickerDefinition extends Lambda<AccountMenuPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountMenuPresenter> {
    public static final TickerDefinition INSTANCE = new TickerDefinition();

    TickerDefinition() {
        super(2);
    }

    @Override
    public final AccountMenuPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        MenuPresenter arg1 = (MenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, null);
        // Router comes before MenuPresenter in both lookup order and constructor order. A failed
        // Router lookup therefore stops construction before the menu presenter is requested.
        return new AccountMenuPresenter(arg0, arg1);
    }
}
