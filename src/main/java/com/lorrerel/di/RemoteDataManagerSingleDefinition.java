/*
 * Builds a RemoteDataManager around a RemoteRepository resolved from the scope. A
 * RemoteDataManagerParamsProvider bound to that same scope supplies the repository's parameters.
 * The parameters holder passed to invoke is ignored.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.RemoteDataManager;
import com.lorrerel.core.data.repository.RemoteRepository;

final class RemoteDataManagerSingleDefinition extends Lambda<RemoteDataManager> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, RemoteDataManager> {
    public static final RemoteDataManagerSingleDefinition INSTANCE = new RemoteDataManagerSingleDefinition();

    RemoteDataManagerSingleDefinition() {
        super(2);
    }

    @Override
    public final RemoteDataManager invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // A new provider is made on each call because it must capture the scope given here; a
        // shared static instance could not hold it.
        return new RemoteDataManager((RemoteRepository) scope.get(Reflection.getOrCreateKotlinClass(RemoteRepository.class), null, new RemoteDataManagerParamsProvider(scope)));
    }
}
