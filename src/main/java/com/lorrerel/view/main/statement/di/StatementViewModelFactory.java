package com.lorrerel.view.main.statement.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.main.statement.StatementViewModel;

/**
 * Factory for StatementViewModel; both arguments are only null-checked and play no part in the
 * result.
 */
final class StatementViewModelFactory extends Lambda<StatementViewModel>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, StatementViewModel> {

    public static final StatementViewModelFactory INSTANCE = new StatementViewModelFactory();

    StatementViewModelFactory() { super(2); }

    @Override
    public final StatementViewModel invoke(org.koin.a.k.a_2 $receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e($receiver, "$this$viewModel");
        Intrinsics.e(it, "it");
        // Every call creates a new instance, and no state is shared between them.
        return new StatementViewModel();
    }
}
