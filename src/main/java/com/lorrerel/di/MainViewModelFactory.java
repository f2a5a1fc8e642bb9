/*
 * Creates a new LogsViewModel for every Factory lookup in the LoginActivity scope; beyond the null
 * checks it uses neither the scope nor the parameters, so it has no dependencies to resolve.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.list.LogsViewModel;

final class MainViewModelFactory
        extends Lambda<LogsViewModel>
        implements Function2<Scope, ParametersHolder, LogsViewModel> {
    public static final MainViewModelFactory instance = new MainViewModelFactory();

    MainViewModelFactory() {
        super(2);
    }

    @Override
    public final LogsViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new LogsViewModel();
    }
}
