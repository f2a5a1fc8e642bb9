package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.portfolio.performance.PortfolioRowFactory;

/**
 * The parameters argument is not read. PortfolioAssetRowsBuilderDefinition resolves this type, so
 * constructor changes affect that definition too.
 */
final class PortfolioRowFactoryDefinition extends o<PortfolioRowFactory>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioRowFactory> {
   public static final PortfolioRowFactoryDefinition INSTANCE = new PortfolioRowFactoryDefinition();

   PortfolioRowFactoryDefinition() {
      super(2);
   }

   @Override
   public final PortfolioRowFactory a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new PortfolioRowFactory(org.koin.android.b.b.b_2.a(scope));
   }
}
