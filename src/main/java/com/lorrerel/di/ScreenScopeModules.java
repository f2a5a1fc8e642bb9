/*
 * Holds one Koin module built from MainModule.INSTANCE.
 */
package com.lorrerel.di;

public final class ScreenScopeModules {
   /**
    * Built once when the class initializes; every getModule call returns this same object.
    */
   private static final org.koin.core.module.Module module;

   static {
      // The first argument, false, is passed as Koin's createdAtStart flag.
      module = org.koin.dsl.ModuleKt.module(false, (kotlin.jvm.functions.Function1)MainModule.INSTANCE);
   }

   public static final org.koin.core.module.Module getModule() {
      return module;
   }
}
