/*
 * Supplies a null SymbolInfo as a default through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class NullAccountSupplier extends Lambda implements Function0
{
    public static final NullAccountSupplier INSTANCE;

    static {
        INSTANCE = new NullAccountSupplier();
    }

    NullAccountSupplier() {
        super(0);
    }

    public final SymbolInfo defaultValue() {
        // This method never produces a SymbolInfo, so callers of invoke must handle null.
        return null;
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
