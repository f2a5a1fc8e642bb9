package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.ChartCrosshairFormatter;
import com.lorrerel.core.symbolinfo.CrosshairInfoRows;

/**
 * Wraps the CrosshairInfoRows resolved from the same scope. The parameters argument is not read.
 */
final class ChartCrosshairFormatterDefinition extends o<ChartCrosshairFormatter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ChartCrosshairFormatter> {
   public static final ChartCrosshairFormatterDefinition INSTANCE = new ChartCrosshairFormatterDefinition();

   ChartCrosshairFormatterDefinition() {
      super(2);
   }

   @Override
   public final ChartCrosshairFormatter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      // Resolved with no parameters. CrosshairInfoRowsDefinition ignores them anyway.
      CrosshairInfoRows infoRows = (CrosshairInfoRows)scope.b(z.b(CrosshairInfoRows.class), null, null);
      return new ChartCrosshairFormatter(infoRows);
   }
}
