/*
 * Exposes one Koin module, built once when the class loads, whose body declares only the
 * LoginActivity scope from LoginModuleDefinition.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModuleKt {
    private static final Module module = ModuleKt.module(false, (Function1) LoginModuleDefinition.instance);

    public static final Module getModule() {
        return module;
    }
}
