/*
 * Builds a CacheRepository from a CacheConfig that the caller passes as the first Koin parameter.
 * Nothing else is read from the scope. CacheRepositoryParamsProvider builds a holder of exactly
 * this shape, with a DefaultCacheConfig.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.CacheConfig;
import com.lorrerel.core.data.repository.CacheRepository;

final class CacheRepositoryFactoryDefinition extends Lambda<CacheRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, CacheRepository> {
    public static final CacheRepositoryFactoryDefinition INSTANCE = new CacheRepositoryFactoryDefinition();

    CacheRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final CacheRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold a CacheConfig. A holder with no element there makes elementAt fail,
        // and a value of another type makes the checked Java cast fail.
        return new CacheRepository((CacheConfig) params.elementAt(0, Reflection.getOrCreateKotlinClass(CacheConfig.class)));
    }
}
