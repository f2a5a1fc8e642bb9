/*
 * Supplies the parameters for a TradeColumnFormatter lookup in TradingDefinition. When invoked, it
 * resolves an ExtendedColorIndexProvider from the captured scope and wraps it as the only value of
 * a Koin ParametersHolder.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;

final class TradeParametersSupplier extends Lambda implements Function0 {
    /**
     * This is the scope of the creating definition. Resolution waits until invoke, so constructing
     * the supplier never triggers a lookup.
     */
    final org.koin.core.scope.Scope scope;

    TradeParametersSupplier(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        ExtendedColorIndexProvider arg0 = (ExtendedColorIndexProvider) this.scope.get(Reflection.getOrCreateKotlinClass(ExtendedColorIndexProvider.class), null, null);
        // The explicit array is the vararg itself, so the holder has exactly one element: the
        // provider.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[]{arg0});
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
