/*
 * Builds a Koin parameters holder on each call. Its one element is the DefaultCacheConfig resolved
 * from the captured scope with no qualifier and no parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.impl.DefaultCacheConfig;

// Supplies the parameters used to resolve the cache repository.
final class CacheRepositoryParamsProvider extends Lambda implements Function0 {
    /**
     * The scope is captured at construction, so the config is looked up only when invoke runs.
     */
    final Scope scope;

    CacheRepositoryParamsProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final org.koin.core.parameter.ParametersHolder invoke() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[]{this.scope.get(Reflection.getOrCreateKotlinClass(DefaultCacheConfig.class), null, null)});
    }
}
