package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsBuilder;

/**
 * The parameters argument is not read. PortfolioMetricsProviderDefinition resolves this type, so
 * its constructor shape matters there too.
 */
final class PortfolioMetricsBuilderDefinition extends o<PortfolioMetricsBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioMetricsBuilder> {
   public static final PortfolioMetricsBuilderDefinition INSTANCE = new PortfolioMetricsBuilderDefinition();

   PortfolioMetricsBuilderDefinition() {
      super(2);
   }

   @Override
   public final PortfolioMetricsBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new PortfolioMetricsBuilder(org.koin.android.b.b.b_2.a(scope));
   }
}
