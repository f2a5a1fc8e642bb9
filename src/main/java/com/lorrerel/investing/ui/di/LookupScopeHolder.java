package com.lorrerel.investing.ui.di;

import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class LookupScopeHolder {

    public static final LookupScopeHolder instance = new LookupScopeHolder();

    private LookupScopeHolder() {
    }

    // Returns the "LOOKUP" scope from the global Koin instance, creating it if needed
    public final Scope getLookupScope() {
        // Scope id and qualifier are both LOOKUP, so every caller shares one scope until it is
        // closed.
        return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("LOOKUP", (Qualifier) QualifierKt.named("LOOKUP"), null);
    }
}
