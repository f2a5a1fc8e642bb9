package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.TradingCentralRows;

/**
 * The parameters argument is never read. Each call builds a new TradingCentralRows from the
 * resolving scope only.
 */
final class TradingCentralRowsDefinition extends o<TradingCentralRows>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, TradingCentralRows> {
   public static final TradingCentralRowsDefinition INSTANCE = new TradingCentralRowsDefinition();

   TradingCentralRowsDefinition() {
      super(2);
   }

   @Override
   public final TradingCentralRows a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new TradingCentralRows(org.koin.android.b.b.b_2.a(scope));
   }
}
