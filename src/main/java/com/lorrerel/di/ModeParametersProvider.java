package com.lorrerel.di;

import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.color.palette.BasicColorIndexProvider;
import com.lorrerel.profinanceapi.types.CoverageLevel;

/**
 * Captures the scope so that BasicColorIndexProvider is obtained only when invoke runs. Order:
 * provider, then CoverageLevel.SIMPLE, always that level.
 */
final class ModeParametersProvider extends o implements c.f.a.a_2 {
   final org.koin.a.k.a_2 scope;

   ModeParametersProvider(org.koin.a.k.a_2 scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.a.h.a_2 invoke() {
      return org.koin.a.h.b_2.a((Object)this.scope.b(z.b(BasicColorIndexProvider.class), null, null), CoverageLevel.SIMPLE);
   }
}
