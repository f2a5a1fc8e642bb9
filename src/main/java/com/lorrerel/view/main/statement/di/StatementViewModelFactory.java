/*
 * The definition run for each StatementViewModel request in the Statement scope: it checks both
 * arguments are non-null and returns a new StatementViewModel, using neither the scope nor the
 * parameters.
 */
package com.lorrerel.view.main.statement.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.statement.StatementViewModel;

final class StatementViewModelFactory extends Lambda<StatementViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, StatementViewModel> {

    public static final StatementViewModelFactory INSTANCE = new StatementViewModelFactory();

    StatementViewModelFactory() { super(2); }

    @Override
    public final StatementViewModel invoke(org.koin.core.scope.Scope $receiver, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($receiver, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // No dependencies or parameters are read, so every call yields a fresh, independent
        // instance.
        return new StatementViewModel();
    }
}
