package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.portfolio.performance.PortfolioCellMaker;
import com.lorrerel.core.portfolio.performance.PortfolioReturnsMaker;

/**
 * The parameters argument is not read. Both the context and the cell maker come from the resolving
 * scope.
 */
final class PortfolioReturnsMakerDefinition extends o<PortfolioReturnsMaker>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioReturnsMaker> {
   public static final PortfolioReturnsMakerDefinition INSTANCE = new PortfolioReturnsMakerDefinition();

   PortfolioReturnsMakerDefinition() {
      super(2);
   }

   @Override
   public final PortfolioReturnsMaker a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      Context context = org.koin.android.b.b.b_2.a(scope);
      // Resolved without parameters. PortfolioCellMakerDefinition builds that type from the scope
      // alone.
      PortfolioCellMaker cellMaker = (PortfolioCellMaker)scope.b(z.b(PortfolioCellMaker.class), null, null);
      return new PortfolioReturnsMaker(context, cellMaker);
   }
}
