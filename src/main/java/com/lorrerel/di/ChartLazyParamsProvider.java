package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.colors.CompactColorProvider;

// Supplies the parameters used to resolve the position value formatter.
final class ChartLazyParamsProvider extends Lambda implements Function0 {
    final org.koin.a.k.a_2 scope;

    ChartLazyParamsProvider(org.koin.a.k.a_2 scope) {
        super(0);
        this.scope = scope;
    }

    /**
     * The CompactColorProvider lookup runs on the captured scope only when this is called, not
     * when the provider is built.
     */
    public final org.koin.a.h.a_2 createParameters() {
        return org.koin.a.h.b_2.a(this.scope.b(Reflection.b(CompactColorProvider.class), null, null), false);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
