/*
 * Shared stateless default for a symbol's enabled check, which isAvailable also returns; it
 * answers false until setEnabledCheck replaces it.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObjectSymbolEnabledDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ObjectSymbolEnabledDefault INSTANCE = new ObjectSymbolEnabledDefault();

    ObjectSymbolEnabledDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
