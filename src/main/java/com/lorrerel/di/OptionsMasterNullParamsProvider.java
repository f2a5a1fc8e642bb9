/*
 * Parameter supplier passed to the OptionMetricRowBuilder lookup. Each invoke builds a new
 * ParametersHolder whose only value is false, independent of any scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OptionsMasterNullParamsProvider extends Lambda implements Function0 {
    public static final OptionsMasterNullParamsProvider INSTANCE = new OptionsMasterNullParamsProvider();

    OptionsMasterNullParamsProvider() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(false);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
