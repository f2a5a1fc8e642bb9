/*
 * Builds a PapersViewModel over the scope's OptionsMasterPapersPresenter. It is registered with
 * kind Factory, so each lookup makes a fresh view model that shares the one scoped presenter with
 * the other options master view models.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry.PapersViewModel;

final class PapersViewModelDefinition extends Lambda<PapersViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PapersViewModel> {
    public static final PapersViewModelDefinition INSTANCE = new PapersViewModelDefinition();

    PapersViewModelDefinition() {
        super(2);
    }

    @Override
    public final PapersViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The presenter is resolved by type alone; the incoming parameters are not forwarded to
        // it.
        return new PapersViewModel((OptionsMasterPapersPresenter) scope.get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null));
    }
}
