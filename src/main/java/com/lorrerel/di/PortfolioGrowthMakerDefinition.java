package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.portfolio.performance.GrowthRowFactory;
import com.lorrerel.core.portfolio.performance.PortfolioGrowthMaker;

/**
 * Depends only on a GrowthRowFactory from the scope. The parameters argument is not read.
 */
final class PortfolioGrowthMakerDefinition extends o<PortfolioGrowthMaker>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioGrowthMaker> {
   public static final PortfolioGrowthMakerDefinition INSTANCE = new PortfolioGrowthMakerDefinition();

   PortfolioGrowthMakerDefinition() {
      super(2);
   }

   @Override
   public final PortfolioGrowthMaker a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      // Resolved with no parameters, matching GrowthRowFactoryDefinition, which ignores them.
      GrowthRowFactory rowFactory = (GrowthRowFactory)scope.b(z.b(GrowthRowFactory.class), null, null);
      return new PortfolioGrowthMaker(rowFactory);
   }
}
