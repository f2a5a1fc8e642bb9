/*
 * Builds the Koin module once, when the class loads, from ModuleDefinition and exposes it through
 * getModule.
 */
package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function1;

public final class HeatmapModule {
    private static final org.koin.core.module.Module module;

    public static final org.koin.core.module.Module getModule() {
        return module;
    }

    static {
        // Passing false leaves createdAtStart off.
        module = org.koin.dsl.ModuleKt.module(false, (Function1) ModuleDefinition.INSTANCE);
    }
}
