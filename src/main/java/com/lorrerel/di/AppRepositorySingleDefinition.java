/*
 * Builds an AppRepository from the Android Context held in the Koin scope. invoke ignores the
 * parameters holder, so callers need pass no parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.AppRepository;

final class AppRepositorySingleDefinition extends Lambda<AppRepository> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, AppRepository> {
    public static final AppRepositorySingleDefinition INSTANCE = new AppRepositorySingleDefinition();

    AppRepositorySingleDefinition() {
        // Arity 2 matches the two inputs invoke takes: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final AppRepository invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // The context is the only input read from the scope.
        return new AppRepository(ModuleExtKt.androidContext(scope));
    }
}
