/*
 * Builds a StorageRepository from the Android Context and two of the caller's Koin parameters: a
 * StorageConfig at index 0 and a Boolean at index 1. StorageRepositoryParamsProvider builds a
 * holder in that shape, with DefaultStorageConfig and false.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.StorageConfig;
import com.lorrerel.core.data.repository.StorageRepository;

final class StorageRepositoryFactoryDefinition extends Lambda<StorageRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, StorageRepository> {
    public static final StorageRepositoryFactoryDefinition INSTANCE = new StorageRepositoryFactoryDefinition();

    StorageRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final StorageRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The Boolean is unboxed to a primitive for the constructor. Passing the two values in
        // swapped order makes the first cast fail.
        return new StorageRepository(ModuleExtKt.androidContext(scope), (StorageConfig) params.elementAt(0, Reflection.getOrCreateKotlinClass(StorageConfig.class)), ((Boolean) params.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue());
    }
}
