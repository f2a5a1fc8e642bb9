/*
 * Builds an InvestingAlgorithmPresenter whose only dependency is the Router, resolved unqualified
 * from the invoking scope. The ParametersHolder is checked for null and then ignored.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.algorithm.InvestingAlgorithmPresenter;

/**
 * Create instance of [InvestingAlgorithmPresenter] and resolve dependencies
 */
final class ProfileDefinition extends Lambda<InvestingAlgorithmPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingAlgorithmPresenter> {
    /**
     * The class keeps no state, so this one object serves every lookup.
     */
    public static final ProfileDefinition INSTANCE = new ProfileDefinition();

    ProfileDefinition() {
        super(2);
    }

    @Override
    public final InvestingAlgorithmPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // If the Router lookup fails, the error propagates out of invoke and no presenter is
        // created.
        return new InvestingAlgorithmPresenter((Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null));
    }
}
