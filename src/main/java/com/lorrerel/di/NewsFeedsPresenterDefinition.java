/*
 * Koin definition that creates a NewsFeedsPresenter from the scope's MainRouter and the Android
 * context, passing the router first to match the constructor.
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
import com.lorrerel.view.main.news.feeds.NewsFeedsPresenter;

final class NewsFeedsPresenterDefinition extends Lambda<NewsFeedsPresenter> implements Function2<Scope, ParametersHolder, NewsFeedsPresenter> {
    public static final NewsFeedsPresenterDefinition INSTANCE = new NewsFeedsPresenterDefinition();

    NewsFeedsPresenterDefinition() {
        super(2);
    }

    @Override
    public final NewsFeedsPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // The router is resolved before the context, so a missing MainRouter definition is
        // reported even when the Android context is also absent.
        return new NewsFeedsPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), ModuleExtKt.androidContext(scope));
    }
}
