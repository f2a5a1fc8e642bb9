/*
 * Holds one Koin module, built once when the class loads, whose contents are declared by
 * VideoModuleDefinition.
 */
package com.lorrerel.view.main.video.di;

public final class VideoDiModule {
    private static final org.koin.core.module.Module videoModule = org.koin.dsl.ModuleKt.module(false, (kotlin.jvm.functions.Function1) VideoModuleDefinition.instance);

    public static final org.koin.core.module.Module getVideoModule() {
        return videoModule;
    }
}
