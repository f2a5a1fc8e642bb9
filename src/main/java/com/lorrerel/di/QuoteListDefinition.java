/*
 * Builds an InvestingPresenter from the Android context registered with Koin and a Router, a
 * MenuPresenter and an AccountMenuPresenter taken from the invoking scope. The lookups run in the
 * order context, router, menu, account menu. The ParametersHolder is checked for null and
 * otherwise unused.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.InvestingPresenter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;

/**
 * Create instance of [InvestingPresenter] and resolve dependencies
 */
final class QuoteListDefinition extends Lambda<InvestingPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingPresenter> {
    public static final QuoteListDefinition INSTANCE = new QuoteListDefinition();

    QuoteListDefinition() {
        super(2);
    }

    @Override
    public final InvestingPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // This needs a context registered when Koin was started. It is fetched first, so a missing
        // context fails before any other lookup.
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        Router router = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        MenuPresenter menuPresenter = (MenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, null);
        AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        // Argument order differs from lookup order: the constructor takes the account menu
        // presenter third and the menu presenter fourth.
        return new InvestingPresenter(context, router, accountMenuPresenter, menuPresenter);
    }
}
