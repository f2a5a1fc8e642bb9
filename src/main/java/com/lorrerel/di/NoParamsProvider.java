package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

/** Supplies the definition parameters {@code false} for the quote field formatter lookup. */
final class NoParamsProvider extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
    public static final NoParamsProvider INSTANCE = new NoParamsProvider();

    NoParamsProvider() {
        // Arity 0: Koin calls it with no arguments.
        super(0);
    }

    /**
     * Returns a holder with one value, Boolean false, at index 0, built anew on each call.
     */
    public final DefinitionParameters createEmptyParams() {
        return DefinitionParametersKt.parametersOf(Boolean.valueOf(false));
    }

    @Override
    public DefinitionParameters invoke() {
        return createEmptyParams();
    }
}
