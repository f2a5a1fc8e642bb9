package com.lorrerel.di;

import kotlin.jvm.functions.Function1;

public final class AppModulesKt {

    private static final org.koin.a.g.a_2 appModule = org.koin.b.b_2.a( false, (Function1) AppModulesKt$Module.INSTANCE, 1, null );;

    /**
     * Always returns the one instance built when this class was initialised, so every caller
     * shares it.
     */
    public static final org.koin.a.g.a_2 getAppModule() {
        return appModule;
    }
}
