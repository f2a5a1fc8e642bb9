/*
 * Builds an OptionsMasterChainPresenter from two scope lookups: a QuoteInfoProvider and the
 * OptionsMasterPapersPresenter. OptionsMasterModuleDefinition registers both presenters as scoped,
 * so within one scope the chain presenter is built once and shares the papers presenter with the
 * options master view models.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.contract.OptionsMasterChainPresenter;

final class OptionsMasterChainPresenterDefinition extends Lambda<OptionsMasterChainPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OptionsMasterChainPresenter> {
    public static final OptionsMasterChainPresenterDefinition INSTANCE = new OptionsMasterChainPresenterDefinition();

    OptionsMasterChainPresenterDefinition() {
        super(2);
    }

    @Override
    public final OptionsMasterChainPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The quote provider is resolved first. If either type cannot be resolved, get throws
        // before the constructor runs.
        return new OptionsMasterChainPresenter((QuoteInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, null), (OptionsMasterPapersPresenter) scope.get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null));
    }
}
