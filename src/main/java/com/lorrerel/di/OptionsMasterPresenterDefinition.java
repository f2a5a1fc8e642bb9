/*
 * Builds the OptionsMasterPapersPresenter and hands it the requesting Koin scope itself rather
 * than resolved collaborators. OptionsMasterModuleDefinition registers it as scoped, so under that
 * registration it runs at most once per scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

final class OptionsMasterPresenterDefinition extends Lambda<OptionsMasterPapersPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OptionsMasterPapersPresenter> {
    public static final OptionsMasterPresenterDefinition INSTANCE = new OptionsMasterPresenterDefinition();

    OptionsMasterPresenterDefinition() {
        super(2);
    }

    @Override
    public final OptionsMasterPapersPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The parameters holder is not forwarded; only the scope reaches the constructor.
        return new OptionsMasterPapersPresenter(scope);
    }
}
