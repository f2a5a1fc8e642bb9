package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.algorithm.domain.MostTradedProvider;

final class PlainDefinition extends Lambda<MostTradedProvider> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MostTradedProvider> {
    public static final PlainDefinition INSTANCE;

    PlainDefinition() {
        super(2);
    }

    /**
     * Creates a fresh MostTradedProvider per call; nothing is read from scope or it, so no
     * other definition must exist.
     */
    @Override
    public final MostTradedProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MostTradedProvider();
    }

    static {
        INSTANCE = new PlainDefinition();
    }
}
