/*
 * Builds one Koin module once, when the class loads, from AutoInvestModuleDefinition, and returns
 * that same instance on every call.
 */
package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function1;

public final class AutoInvestModule {
   private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, (Function1)AutoInvestModuleDefinition.INSTANCE);

   public static final org.koin.core.module.Module getModule() {
      return module;
   }
}
