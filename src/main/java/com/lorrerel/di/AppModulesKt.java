/*
 * Builds the application's Koin module once, at class load. Its only declaration is the
 * MainActivity scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function1;

public final class AppModulesKt {

    private static final org.koin.core.module.Module appModule = org.koin.dsl.ModuleKt.module(false, (Function1) MainActivityScopeDeclaration.INSTANCE);;

    public static final org.koin.core.module.Module getAppModule() {
        return appModule;
    }
}
