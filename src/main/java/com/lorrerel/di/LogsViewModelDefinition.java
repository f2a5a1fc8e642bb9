package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.list.LogsViewModel;

/**
 * Builds a LogsViewModel with no dependencies. Each call returns a new instance, and the scope is
 * only passed to e.
 */
final class LogsViewModelDefinition extends Lambda<LogsViewModel>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, LogsViewModel> {
    public static final LogsViewModelDefinition INSTANCE = new LogsViewModelDefinition();

    LogsViewModelDefinition() {
        super(2);
    }

    @Override
    public final LogsViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$viewModel");
        Intrinsics.e(parameters, "it");
        return new LogsViewModel();
    }
}
