/*
 * Supplies a fixed Koin parameters holder that contains only RequestMode.NONE, through one shared
 * stateless instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model.type.RequestMode;

// Supplies the parameters used to resolve the mode repository.
final class ModeManagerParamsProvider extends Lambda implements Function0 {
    public static final ModeManagerParamsProvider INSTANCE = new ModeManagerParamsProvider();

    ModeManagerParamsProvider() {
        super(0);
    }

    @Override
    public final org.koin.core.parameter.ParametersHolder invoke() {
        // ModeManagerSingleDefinition passes this provider when it resolves ModeRepository.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(RequestMode.NONE);
    }
}
