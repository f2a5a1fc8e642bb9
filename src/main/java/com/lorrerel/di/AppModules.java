package com.lorrerel.di;

import kotlin.jvm.functions.Function1;

/**
 * Holds the Koin module that provides the application's color components.
 */
public final class AppModules {
   private static final org.koin.core.module.Module appModule;

   static {
      // Built once when the class loads; getAppModule always returns this same object.
      appModule = org.koin.dsl.ModuleKt.module(false, (Function1)Companion.INSTANCE);
   }

   public static final org.koin.core.module.Module getAppModule() {
      return appModule;
   }
}
