/*
 * Koin definition creating a MenuPresenter from the Android context and the scope's MainRouter.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu.MenuPresenter;

final class MenuPresenterDefinition extends Lambda<MenuPresenter> implements Function2<Scope, ParametersHolder, MenuPresenter> {
    public static final MenuPresenterDefinition INSTANCE = new MenuPresenterDefinition();

    MenuPresenterDefinition() {
        super(2);
    }

    @Override
    public final MenuPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates arguments left to right, so the context is fetched before the router and
        // a missing Android context fails first. A missing MainRouter definition then fails with
        // Koin's resolution error.
        return new MenuPresenter(ModuleExtKt.androidContext(scope), (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
