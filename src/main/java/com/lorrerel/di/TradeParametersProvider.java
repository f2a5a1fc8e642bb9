package com.lorrerel.di;

import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.color.palette.ExtendedColorPalette;

/**
 * Gives the same output as FlagParametersProvider: ExtendedColorPalette, obtained when invoke
 * runs, then true.
 */
final class TradeParametersProvider extends o implements c.f.a.a_2 {
   final org.koin.a.k.a_2 scope;

   TradeParametersProvider(org.koin.a.k.a_2 scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.a.h.a_2 invoke() {
      return org.koin.a.h.b_2.a((Object)this.scope.b(z.b(ExtendedColorPalette.class), null, null), true);
   }
}
