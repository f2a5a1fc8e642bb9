/*
 * Builds a FileRepository from the Android Context and two caller-supplied Koin parameters: a
 * FileConfig at index 0 and a Boolean flag at index 1.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.config.FileConfig;
import com.lorrerel.core.data.repository.FileRepository;

final class FileRepositoryFactoryDefinition extends Lambda<FileRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, FileRepository> {
    public static final FileRepositoryFactoryDefinition INSTANCE = new FileRepositoryFactoryDefinition();

    FileRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final FileRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Order matters: swapping the config and the flag makes the checked casts fail. The
        // Boolean is unboxed to a primitive, so callers pass a plain value, for example
        // parametersOf(config, false).
        return new FileRepository(ModuleExtKt.androidContext(scope), (FileConfig) params.elementAt(0, Reflection.getOrCreateKotlinClass(FileConfig.class)), ((Boolean) params.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue());
    }
}
