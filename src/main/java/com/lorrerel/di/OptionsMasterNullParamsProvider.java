package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Captures nothing, unlike ChartLazyParamsProvider, so one INSTANCE serves every lookup.
 */
final class OptionsMasterNullParamsProvider extends Lambda implements Function0 {
    public static final OptionsMasterNullParamsProvider INSTANCE = new OptionsMasterNullParamsProvider();

    OptionsMasterNullParamsProvider() {
        super(0);
    }

    public final org.koin.a.h.a_2 createParameters() {
        // Only false is passed; nothing is looked up.
        return org.koin.a.h.b_2.a(false);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
