/*
 * Supplies the parameters for an OrderRowBuilder lookup in TradingDefinition. When invoked, it
 * resolves a FullColorPalette from the captured scope and packs it, together with the flag true,
 * into a Koin ParametersHolder.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import com.lorrerel.core.color.palette.FullColorPalette;

final class AccountParametersSupplier extends Lambda implements Function0 {
    /**
     * This is the scope of the definition that created the supplier. The palette is looked up in
     * it only when invoke runs, never at construction.
     */
    final org.koin.core.scope.Scope scope;

    AccountParametersSupplier(org.koin.core.scope.Scope scope) {
        super(0);
        this.scope = scope;
    }

    public final org.koin.core.parameter.ParametersHolder createParameters() {
        FullColorPalette arg0 = (FullColorPalette) this.scope.get(Reflection.getOrCreateKotlinClass(FullColorPalette.class), null, null);
        // Values are read by position: the palette is parameter 0 and true is parameter 1.
        return org.koin.core.parameter.ParametersHolderKt.parametersOf(arg0, true);
    }

    @Override
    public Object invoke() {
        return createParameters();
    }
}
