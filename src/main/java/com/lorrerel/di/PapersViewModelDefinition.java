package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry.PapersViewModel;

/**
 * Builds a PapersViewModel around the OptionsMasterPapersPresenter found in the scope. It is
 * registered with kind Factory, while the presenter it wraps is registered Scoped.
 */
final class PapersViewModelDefinition extends Lambda<PapersViewModel>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, PapersViewModel> {
    public static final PapersViewModelDefinition INSTANCE = new PapersViewModelDefinition();

    PapersViewModelDefinition() {
        super(2);
    }

    @Override
    public final PapersViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$factory");
        Intrinsics.e(parameters, "it");
        return new PapersViewModel((OptionsMasterPapersPresenter) scope.b(Reflection.b(OptionsMasterPapersPresenter.class), null, null));
    }
}
