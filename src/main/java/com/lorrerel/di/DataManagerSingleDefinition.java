/*
 * Builds a DataManager from three inputs: the Android Context, a CacheRepository resolved with
 * CacheRepositoryParamsProvider's parameters, and a StorageRepository resolved with
 * StorageRepositoryParamsProvider's parameters. Both providers capture the scope given to invoke,
 * so their default configs come from that scope. The parameters holder passed in is ignored.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.CacheRepository;
import com.lorrerel.core.data.repository.DataManager;
import com.lorrerel.core.data.repository.StorageRepository;

final class DataManagerSingleDefinition extends Lambda<DataManager> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, DataManager> {
    public static final DataManagerSingleDefinition INSTANCE = new DataManagerSingleDefinition();

    DataManagerSingleDefinition() {
        super(2);
    }

    @Override
    public final DataManager invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // Java evaluates these arguments left to right. The context is read first, then the cache
        // repository is resolved, then the storage repository. Neither lookup uses a qualifier.
        return new DataManager(ModuleExtKt.androidContext(scope), (CacheRepository) scope.get(Reflection.getOrCreateKotlinClass(CacheRepository.class), null, new CacheRepositoryParamsProvider(scope)), (StorageRepository) scope.get(Reflection.getOrCreateKotlinClass(StorageRepository.class), null, new StorageRepositoryParamsProvider(scope)));
    }
}
