/*
 * Builds a PreferenceRepository from the Android Context and one Boolean read from index 0 of the
 * caller's Koin parameters. No other scope lookups are made.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.PreferenceRepository;

final class PreferenceRepositoryFactoryDefinition extends Lambda<PreferenceRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, PreferenceRepository> {
    public static final PreferenceRepositoryFactoryDefinition INSTANCE = new PreferenceRepositoryFactoryDefinition();

    PreferenceRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final PreferenceRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must pass a Boolean first, for example parametersOf(true). A value of another
        // type makes the cast fail, and the Boolean is unboxed before the constructor call.
        return new PreferenceRepository(ModuleExtKt.androidContext(scope), ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue());
    }
}
