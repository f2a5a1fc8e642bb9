/*
 * Builds a RemoteRepository from the Android Context and two caller-supplied Koin parameters: a
 * RemoteConfig at index 0 and a RequestMode at index 1. RemoteDataManagerParamsProvider produces a
 * holder in this order, with DefaultRemoteConfig and RequestMode.NONE.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.RemoteConfig;
import com.lorrerel.core.data.repository.RemoteRepository;
import com.lorrerel.profinanceapi.model.type.RequestMode;

final class RemoteRepositoryFactoryDefinition extends Lambda<RemoteRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, RemoteRepository> {
    public static final RemoteRepositoryFactoryDefinition INSTANCE = new RemoteRepositoryFactoryDefinition();

    RemoteRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final RemoteRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Both elements go through checked Java casts. A holder in the wrong order therefore fails
        // here instead of passing mismatched values to the constructor.
        return new RemoteRepository(ModuleExtKt.androidContext(scope), (RemoteConfig) params.elementAt(0, Reflection.getOrCreateKotlinClass(RemoteConfig.class)), (RequestMode) params.elementAt(1, Reflection.getOrCreateKotlinClass(RequestMode.class)));
    }
}
