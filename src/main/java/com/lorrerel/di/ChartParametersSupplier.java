/*
 * A stateless parameter supplier that yields a one-element ParametersHolder holding true.
 * ChartDefinition passes it when resolving QuoteFieldFormatter.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ChartParametersSupplier extends Lambda implements Function0 {
    public static final ChartParametersSupplier INSTANCE = new ChartParametersSupplier();

    ChartParametersSupplier() {
        super(0);
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        // parametersOf builds a new holder on every call, so callers never share one.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(true);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
