/*
 * Exposes one Koin module, built once from the InvestingModule declaration with eager creation
 * turned off.
 */
package com.lorrerel.di;

/**
 * Koin framework module configuration
 */
public final class AppModule {

    private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, InvestingModule.INSTANCE);

    public static final org.koin.core.module.Module getModule() {
        return module;
    }
}
