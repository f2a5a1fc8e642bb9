/*
 * Builds a Koin parameters holder on each call. It holds the DefaultStorageConfig resolved from
 * the captured scope, followed by Boolean false.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.impl.DefaultStorageConfig;

// Supplies the parameters used to resolve the storage repository.
final class StorageRepositoryParamsProvider extends Lambda implements Function0 {
    /**
     * The scope is captured at construction, so the config lookup happens only when invoke runs.
     */
    final Scope scope;

    StorageRepositoryParamsProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final org.koin.core.parameter.ParametersHolder invoke() {
        // The flag is always false, so every StorageRepository resolved through this provider
        // receives false at index 1.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.scope.get(Reflection.getOrCreateKotlinClass(DefaultStorageConfig.class), null, null), Boolean.valueOf(false));
    }
}
