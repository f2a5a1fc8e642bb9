package com.lorrerel.di;

import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.color.palette.FullColorPalette;

/**
 * Captures the scope. FullColorPalette is obtained only when invoke runs. Order: palette, then
 * true.
 */
final class ClockParametersProvider extends o implements c.f.a.a_2 {
   final org.koin.a.k.a_2 scope;

   ClockParametersProvider(org.koin.a.k.a_2 scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.a.h.a_2 invoke() {
      return org.koin.a.h.b_2.a((Object)this.scope.b(z.b(FullColorPalette.class), null, null), true);
   }
}
