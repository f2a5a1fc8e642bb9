/*
 * A stateless parameter supplier that gives a one-element ParametersHolder containing false.
 * MainActivityDefinition passes it when resolving QuoteFieldFormatter, whereas the chart and
 * quote-info lookups pass true.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class MainParametersSupplier extends Lambda implements Function0 {
    public static final MainParametersSupplier INSTANCE = new MainParametersSupplier();

    MainParametersSupplier() {
        super(0);
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(false);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
