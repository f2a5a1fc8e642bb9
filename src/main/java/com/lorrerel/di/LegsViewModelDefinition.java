/*
 * Creates a LegsViewModel wired to the OptionsMasterPapersPresenter of the calling scope.
 * OptionsMasterModuleDefinition registers it as a factory, so each lookup yields a new view model
 * while the presenter stays the scope's single scoped instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.adapter.LegsViewModel;

final class LegsViewModelDefinition extends Lambda<LegsViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LegsViewModel> {
    public static final LegsViewModelDefinition INSTANCE = new LegsViewModelDefinition();

    LegsViewModelDefinition() {
        super(2);
    }

    @Override
    public final LegsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // The name passed here only labels the NullPointerException message; the registration kind
        // is set in OptionsMasterModuleDefinition.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new LegsViewModel((OptionsMasterPapersPresenter) scope.get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null));
    }
}
