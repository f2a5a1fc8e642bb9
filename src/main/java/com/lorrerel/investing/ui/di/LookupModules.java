/*
 * Builds the lookup Koin module once, when the class is initialised, and hands that same Module to
 * every caller.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class LookupModules {
    /**
     * The false flag marks no definition for creation at start, so nothing is built until it is
     * requested.
     */
    private static final Module lookupModule = ModuleKt.module(false, (Function1) LookupModuleDefinition.INSTANCE);

    public static final Module getLookupModule() {
        return lookupModule;
    }
}
