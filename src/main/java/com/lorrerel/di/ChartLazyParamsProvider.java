/*
 * Supplies parameters lazily for a Koin lookup. Each invoke resolves a CompactColorProvider from
 * the captured scope and wraps it, together with false, in a new ParametersHolder.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.colors.CompactColorProvider;

// Supplies the parameters used to resolve the position value formatter.
final class ChartLazyParamsProvider extends Lambda implements Function0 {
    final org.koin.core.scope.Scope scope;

    ChartLazyParamsProvider(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        // The color provider is resolved on each invoke, not at construction. The holder carries
        // two values: the color provider first and false second.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.scope.get(Reflection.getOrCreateKotlinClass(CompactColorProvider.class), null, null), false);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
