package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.portfolio.performance.PortfolioCellMaker;

/**
 * The parameters argument is not read. PortfolioReturnsMakerDefinition resolves this type, so
 * changes here affect that definition.
 */
final class PortfolioCellMakerDefinition extends o<PortfolioCellMaker>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioCellMaker> {
   public static final PortfolioCellMakerDefinition INSTANCE = new PortfolioCellMakerDefinition();

   PortfolioCellMakerDefinition() {
      super(2);
   }

   @Override
   public final PortfolioCellMaker a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new PortfolioCellMaker(org.koin.android.b.b.b_2.a(scope));
   }
}
