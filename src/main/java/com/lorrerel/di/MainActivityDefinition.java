/*
 * Builds a QuotePresenter from the Android context registered with Koin and a QuoteFieldFormatter.
 * The formatter is resolved with MainParametersSupplier, so its definition receives the single
 * value false.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.view.main.datasource.QuotePresenter;

final class MainActivityDefinition extends Lambda<QuotePresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QuotePresenter> {
    public static final MainActivityDefinition INSTANCE = new MainActivityDefinition();

    MainActivityDefinition() {
        super(2);
    }

    @Override
    public final QuotePresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right: the context is fetched through androidContext
        // before the formatter lookup runs. That context must have been registered when Koin was
        // started.
        return new QuotePresenter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (QuoteFieldFormatter) scope.get(Reflection.getOrCreateKotlinClass(QuoteFieldFormatter.class), null, (Function0) MainParametersSupplier.INSTANCE));
    }
}
