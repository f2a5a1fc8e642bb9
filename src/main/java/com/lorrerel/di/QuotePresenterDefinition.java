/*
 * Koin definition that builds a QuotePresenter from the Android context and a QuoteFieldFormatter,
 * resolving the formatter with parameters supplied by NoParamsProvider.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.view.main.datasource.QuotePresenter;

final class QuotePresenterDefinition extends Lambda<QuotePresenter> implements Function2<Scope, ParametersHolder, QuotePresenter> {
    public static final QuotePresenterDefinition INSTANCE = new QuotePresenterDefinition();

    QuotePresenterDefinition() {
        super(2);
    }

    @Override
    public final QuotePresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The context is fetched first, so a missing Android context fails before the formatter is
        // resolved.
        Context context = ModuleExtKt.androidContext(scope);
        // Passing the provider rather than null makes Koin call it during this lookup, so the
        // formatter's definition receives a holder containing false instead of no parameters.
        NoParamsProvider noParamsProvider = NoParamsProvider.INSTANCE;
        return new QuotePresenter(context, (QuoteFieldFormatter) scope.get(Reflection.getOrCreateKotlinClass(QuoteFieldFormatter.class), null, noParamsProvider));
    }
}
