/*
 * Builds, on each call, a ParametersHolder holding the single value false; Koin invokes it when
 * resolving a definition that is given parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/** Supplies the definition parameters {@code false} for the quote field formatter lookup. */
final class NoParamsProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
    public static final NoParamsProvider INSTANCE = new NoParamsProvider();

    NoParamsProvider() {
        super(0);
    }

    /**
     * Returns a new holder each time. Its first and only element is Boolean.FALSE, so a definition
     * reading index 0 gets false.
     */
    public final ParametersHolder createEmptyParams() {
        return ParametersHolderKt.parametersOf(Boolean.valueOf(false));
    }

    @Override
    public ParametersHolder invoke() {
        return createEmptyParams();
    }
}
