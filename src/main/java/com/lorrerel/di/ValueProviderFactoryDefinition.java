/*
 * Creates a new ValueProvider with no arguments. The scope and the parameters holder passed to
 * invoke are only checked for null and are otherwise unused.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.ValueProvider;

final class ValueProviderFactoryDefinition extends Lambda<ValueProvider> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ValueProvider> {
    public static final ValueProviderFactoryDefinition INSTANCE = new ValueProviderFactoryDefinition();

    ValueProviderFactoryDefinition() {
        super(2);
    }

    @Override
    public final ValueProvider invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        // No scope lookups happen, so resolving this depends on no other definition.
        return new ValueProvider();
    }
}
