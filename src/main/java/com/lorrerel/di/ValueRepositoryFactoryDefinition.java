/*
 * Builds a ValueRepository around a ValueProvider resolved from the scope with no qualifier and no
 * parameters. ValueProviderFactoryDefinition builds such a provider without inputs. The parameters
 * holder given to invoke is ignored.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.ValueProvider;
import com.lorrerel.core.data.repository.ValueRepository;

final class ValueRepositoryFactoryDefinition extends Lambda<ValueRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ValueRepository> {
    public static final ValueRepositoryFactoryDefinition INSTANCE = new ValueRepositoryFactoryDefinition();

    ValueRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final ValueRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        // The null parameters argument means the ValueProvider definition receives no parameters,
        // which matches its need for none.
        return new ValueRepository((ValueProvider) scope.get(Reflection.getOrCreateKotlinClass(ValueProvider.class), null, null));
    }
}
