package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.adapter.LegsViewModel;

/**
 * Builds a LegsViewModel around the OptionsMasterPapersPresenter from the scope. It is registered
 * with kind Factory in OptionsMasterModuleDefinition.
 */
final class LegsViewModelDefinition extends Lambda<LegsViewModel>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, LegsViewModel> {
    public static final LegsViewModelDefinition INSTANCE = new LegsViewModelDefinition();

    LegsViewModelDefinition() {
        super(2);
    }

    @Override
    public final LegsViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$viewModel");
        // The parameters argument is passed to e and otherwise unused.
        Intrinsics.e(parameters, "it");
        return new LegsViewModel((OptionsMasterPapersPresenter) scope.b(Reflection.b(OptionsMasterPapersPresenter.class), null, null));
    }
}
