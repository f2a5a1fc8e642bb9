/*
 * Builds the login Koin module once, at class initialisation, with eager creation off;
 * getLoginModule returns that same instance.
 */
package com.lorrerel.view.login.di;

public final class LoginKoinModule {
    private static final org.koin.core.module.Module loginModule = org.koin.dsl.ModuleKt.module(false, (kotlin.jvm.functions.Function1) LoginModuleDefinition.INSTANCE);

    public static final org.koin.core.module.Module getLoginModule() {
        return loginModule;
    }
}
