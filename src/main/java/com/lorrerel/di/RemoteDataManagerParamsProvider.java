/*
 * Builds a two-element Koin parameters holder on each call. The first element is the
 * DefaultRemoteConfig resolved from the captured scope, and the second is RequestMode.NONE.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.impl.DefaultRemoteConfig;
import com.lorrerel.profinanceapi.model.type.RequestMode;

// Supplies the parameters used to resolve the remote repository.
final class RemoteDataManagerParamsProvider extends Lambda implements Function0 {
    /**
     * The scope is captured at construction, so the config lookup waits until invoke runs.
     */
    final Scope scope;

    RemoteDataManagerParamsProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final org.koin.core.parameter.ParametersHolder invoke() {
        // The element order, config then mode, matches the index 0 and index 1 reads in
        // RemoteRepositoryFactoryDefinition.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.scope.get(Reflection.getOrCreateKotlinClass(DefaultRemoteConfig.class), null, null), RequestMode.NONE);
    }
}
