/*
 * Koin definition function that returns a new LogsViewModel on each call, taking no dependencies
 * from the scope or the parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.list.LogsViewModel;

final class LogsViewModelDefinition extends Lambda<LogsViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LogsViewModel> {
    public static final LogsViewModelDefinition INSTANCE = new LogsViewModelDefinition();

    LogsViewModelDefinition() {
        // Arity 2 lets Kotlin callers treat INSTANCE as a two-argument function of scope and
        // parameters.
        super(2);
    }

    @Override
    public final LogsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new LogsViewModel();
    }
}
