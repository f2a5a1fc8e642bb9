/*
 * Koin definition building a NewsDetailPresenter from the Android context only; each call returns
 * a separate instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.news.detail.NewsDetailPresenter;

final class NewsDetailPresenterDefinition extends Lambda<NewsDetailPresenter> implements Function2<Scope, ParametersHolder, NewsDetailPresenter> {
    /**
     * A single shared lambda object; it holds no state, so one instance serves every resolution.
     */
    public static final NewsDetailPresenterDefinition INSTANCE = new NewsDetailPresenterDefinition();

    NewsDetailPresenterDefinition() {
        super(2);
    }

    @Override
    public final NewsDetailPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters holder is not read, so any definition parameters a caller passes are
        // ignored.
        return new NewsDetailPresenter(ModuleExtKt.androidContext(scope));
    }
}
