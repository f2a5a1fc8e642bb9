package com.lorrerel.di;

import c.f.a.b_2;

public final class AppModules3 {

    private static final org.koin.a.g.a_2 appModule;

    static {
        ModuleDefinition moduleDefinition = ModuleDefinition.INSTANCE;
        // Built once when the class loads, so getAppModule always returns this same module object.
        appModule = org.koin.b.b_2.a(false, (b_2) moduleDefinition, 1, (Object) null);
    }

    public static final org.koin.a.g.a_2 getAppModule() {
        return appModule;
    }
}
