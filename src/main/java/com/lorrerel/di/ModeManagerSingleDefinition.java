/*
 * Builds a ModeManager around a ModeRepository resolved from the scope with no qualifier. The
 * repository's parameters come from ModeManagerParamsProvider, so it receives RequestMode.NONE as
 * its only parameter. The parameters holder given to invoke is not used.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import com.lorrerel.core.data.repository.ModeManager;
import com.lorrerel.core.data.repository.ModeRepository;

final class ModeManagerSingleDefinition extends Lambda<ModeManager> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ModeManager> {
    public static final ModeManagerSingleDefinition INSTANCE = new ModeManagerSingleDefinition();

    ModeManagerSingleDefinition() {
        super(2);
    }

    @Override
    public final ModeManager invoke(Scope scope, org.koin.core.parameter.ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        // The provider is handed over without being invoked. Koin calls it when it needs the
        // parameters.
        return new ModeManager((ModeRepository) scope.get(Reflection.getOrCreateKotlinClass(ModeRepository.class), null, ModeManagerParamsProvider.INSTANCE));
    }
}
