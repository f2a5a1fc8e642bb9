package com.lorrerel.di;

public final class AppModules2 {
   /**
    * Built once when the class loads; getModule always returns this same instance.
    */
   private static final org.koin.a.g.a_2 module;

   static {
      module = org.koin.b.b_2.a(false, (c.f.a.b_2)MainModule.INSTANCE, 1, (Object)null);
   }

   public static final org.koin.a.g.a_2 getModule() {
      return module;
   }
}
