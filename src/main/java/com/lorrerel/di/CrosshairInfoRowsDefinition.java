package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.CrosshairInfoRows;

/**
 * Neither argument feeds construction; the constructor takes nothing.
 * ChartCrosshairFormatterDefinition resolves this type.
 */
final class CrosshairInfoRowsDefinition extends o<CrosshairInfoRows>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, CrosshairInfoRows> {
   public static final CrosshairInfoRowsDefinition INSTANCE = new CrosshairInfoRowsDefinition();

   CrosshairInfoRowsDefinition() {
      super(2);
   }

   @Override
   public final CrosshairInfoRows a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new CrosshairInfoRows();
   }
}
