/*
 * Koin definition that creates the browser package's AlertPresenter, wired only to the MainRouter
 * resolved from the calling scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.browser.AlertPresenter;

/**
 * This AlertPresenter shares its simple name with the adapter AlertPresenter but is a different
 * class, so the import decides which type this lambda produces.
 */
final class BrowserAlertPresenterDefinition extends Lambda<AlertPresenter> implements Function2<Scope, ParametersHolder, AlertPresenter> {
    public static final BrowserAlertPresenterDefinition INSTANCE = new BrowserAlertPresenterDefinition();

    BrowserAlertPresenterDefinition() {
        super(2);
    }

    @Override
    public final AlertPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup uses no qualifier and no parameters; if no MainRouter definition is found,
        // Koin throws.
        return new AlertPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
