/*
 * Koin definition that wraps the application's Android context in a new NewsContentPresenter;
 * nothing else is resolved from the scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.newscontent.NewsContentPresenter;

final class NewsContentPresenterDefinition extends Lambda<NewsContentPresenter> implements Function2<Scope, ParametersHolder, NewsContentPresenter> {
    public static final NewsContentPresenterDefinition INSTANCE = new NewsContentPresenterDefinition();

    NewsContentPresenterDefinition() {
        super(2);
    }

    @Override
    public final NewsContentPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext resolves the Context that Koin was started with and throws if none was
        // supplied.
        return new NewsContentPresenter(ModuleExtKt.androidContext(scope));
    }
}
