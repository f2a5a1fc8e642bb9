package com.lorrerel.di;

/**
 * Koin framework module configuration
 */
public final class AppModule {

    /**
     * Built once when the class loads; getModule always hands back this same module.
     */
    private static final org.koin.a.g.a_2 module = org.koin.b.b_2.a(false, InvestingModule.INSTANCE, 1, null);

    public static final org.koin.a.g.a_2 getModule() {
        return module;
    }
}
