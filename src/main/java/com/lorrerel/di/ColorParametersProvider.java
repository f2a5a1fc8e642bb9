package com.lorrerel.di;

import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.colors.CompactColorProvider;

// Builds the definition parameters: the compact color provider and a false flag.
final class ColorParametersProvider extends o implements c.f.a.a_2 {
   /**
    * The scope the CompactColorProvider is looked up in; keeping it here delays that lookup until
    * create runs.
    */
   final org.koin.a.k.a_2 scope;

   ColorParametersProvider(org.koin.a.k.a_2 scope) {
      super(0);
      this.scope = scope;
   }

   public final org.koin.a.h.a_2 create() {
      return org.koin.a.h.b_2.a(this.scope.b(z.b(CompactColorProvider.class), null, null), (Boolean)false);
   }

   @Override
   public Object invoke() {
      return this.create();
   }
}
