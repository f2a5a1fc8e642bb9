package com.lorrerel.investing.ui.di;

import c.f.a.Function1;

import org.koin.a.g.Module;
import org.koin.b.ModuleDSLKt;

public final class LookupModules {
    /**
     * Built once when this class loads, so every caller shares this one Module.
     */
    private static final Module lookupModule = ModuleDSLKt.a(false, (Function1) LookupModuleDefinition.INSTANCE, 1, null);

    public static final Module getLookupModule() {
        return lookupModule;
    }
}
