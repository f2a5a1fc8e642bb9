package com.lorrerel.investing.ui.di;

import org.koin.a.Koin;
import org.koin.a.i.Qualifier;
import org.koin.a.i.QualifierKt;
import org.koin.a.k.Scope;

public final class LookupScopeHolder {

    public static final LookupScopeHolder instance = new LookupScopeHolder();

    private LookupScopeHolder() {
    }

    // Returns the "LOOKUP" scope from the global Koin instance, creating it if needed
    public final Scope getLookupScope() {
        // Scope id and qualifier are both LOOKUP, so every caller shares one scope until it is
        // closed.
        return Koin.b(org.koin.d.a_2.a(), "LOOKUP", (Qualifier) QualifierKt.a("LOOKUP"), null, 4, null);
    }
}
