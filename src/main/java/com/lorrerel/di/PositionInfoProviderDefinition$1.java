package com.lorrerel.di;

import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.colors.DefaultColorScheme;

// Supplies the color scheme and a false flag as parameters for the position formatter.
final class PositionInfoProviderDefinition$1 extends o implements c.f.a.a_2 {
   /**
    * Kept so the color scheme is resolved from the scope that requested the position provider.
    */
   final org.koin.a.k.a_2 scope;

   PositionInfoProviderDefinition$1(org.koin.a.k.a_2 scope) {
      super(0);
      this.scope = scope;
   }

   /**
    * Order is fixed: index 0 is the resolved DefaultColorScheme, index 1 is false. The scheme is
    * looked up again on each call.
    */
   public final org.koin.a.h.a_2 parameters() {
      return org.koin.a.h.b_2.a(this.scope.b(z.b(DefaultColorScheme.class), null, null), false);
   }

   @Override
   public Object invoke() {
      return parameters();
   }
}
