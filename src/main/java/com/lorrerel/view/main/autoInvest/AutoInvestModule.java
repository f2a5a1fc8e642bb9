package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function1;

public final class AutoInvestModule {
   /**
    * Built once when the class loads; getModule always returns this same instance.
    */
   private static final org.koin.a.g.a_2 module = org.koin.b.b_2.a(false, (Function1)AutoInvestModuleDefinition.INSTANCE, 1, null);

   public static final org.koin.a.g.a_2 getModule() {
      return module;
   }
}
