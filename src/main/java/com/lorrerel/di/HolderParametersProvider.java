package com.lorrerel.di;

import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;

/**
 * Supplies one value: the ExtendedColorIndexProvider obtained when invoke runs, wrapped in a
 * one-element Object array.
 */
final class HolderParametersProvider extends o implements c.f.a.a_2 {
   final org.koin.a.k.a_2 scope;

   HolderParametersProvider(org.koin.a.k.a_2 scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.a.h.a_2 invoke() {
      return org.koin.a.h.b_2.a(new Object[]{this.scope.b(z.b(ExtendedColorIndexProvider.class), null, null)});
   }
}
