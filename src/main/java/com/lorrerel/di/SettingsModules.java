/*
 * Builds the settings Koin module once, during class initialization, and returns that same Module
 * instance to every caller.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function1;

public final class SettingsModules {

    private static final org.koin.core.module.Module appModule;

    static {
        ModuleDefinition moduleDefinition = ModuleDefinition.INSTANCE;
        appModule = org.koin.dsl.ModuleKt.module(false, (Function1) moduleDefinition);
    }

    public static final org.koin.core.module.Module getAppModule() {
        return appModule;
    }
}
