package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.SymbolInfoRowBuilder;
import com.lorrerel.investing.ui.instrumentprofile.InvestingInstrumentProfilePresenter;

/**
 * Builds an InvestingInstrumentProfilePresenter, whatever the class name says. Its only dependency
 * is a SymbolInfoRowBuilder obtained through scope. parameters is not read beyond n.e.
 */
final class ScopedPortfolioDefinition extends o<InvestingInstrumentProfilePresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingInstrumentProfilePresenter> {
   public static final ScopedPortfolioDefinition INSTANCE = new ScopedPortfolioDefinition();

   ScopedPortfolioDefinition() {
      super(2);
   }

   @Override
   public final InvestingInstrumentProfilePresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      return new InvestingInstrumentProfilePresenter((SymbolInfoRowBuilder)scope.b(z.b(SymbolInfoRowBuilder.class), null, null));
   }
}
