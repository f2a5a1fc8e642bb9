package com.lorrerel.di;

import kotlin.jvm.functions.Function1;

/**
 * Holds the Koin module that provides the application's color components.
 */
public final class AppModules {
   private static final org.koin.a.g.a_2 appModule;

   static {
      // Built once when the class loads; getAppModule always returns this same object.
      appModule = org.koin.b.b_2.a(false, (Function1)Companion.INSTANCE, 1, null);
   }

   public static final org.koin.a.g.a_2 getAppModule() {
      return appModule;
   }
}
