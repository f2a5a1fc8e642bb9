package com.lorrerel.view.login.di;

public final class LoginKoinModule {
    /**
     * Built once when the class loads from LoginModuleDefinition. getLoginModule always returns
     * this same instance.
     */
    private static final org.koin.a.g.a_2 loginModule = org.koin.b.b_2.a(false, (c.f.a.b_2) LoginModuleDefinition.INSTANCE, 1, null);

    public static final org.koin.a.g.a_2 getLoginModule() {
        return loginModule;
    }
}
