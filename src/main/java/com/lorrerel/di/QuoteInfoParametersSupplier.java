/*
 * A stateless supplier whose invoke returns a new ParametersHolder with the single value true.
 * QuoteInfoDefinition uses it when resolving QuoteFieldFormatter.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class QuoteInfoParametersSupplier extends Lambda implements Function0 {
    public static final QuoteInfoParametersSupplier INSTANCE = new QuoteInfoParametersSupplier();

    QuoteInfoParametersSupplier() {
        super(0);
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(true);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
