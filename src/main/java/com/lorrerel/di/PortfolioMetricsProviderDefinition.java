package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;

/**
 * Wraps a PortfolioMetricsBuilder from the same scope. The parameters argument is not read.
 */
final class PortfolioMetricsProviderDefinition extends o<PortfolioMetricsProvider>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioMetricsProvider> {
   public static final PortfolioMetricsProviderDefinition INSTANCE = new PortfolioMetricsProviderDefinition();

   PortfolioMetricsProviderDefinition() {
      super(2);
   }

   @Override
   public final PortfolioMetricsProvider a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      // Resolved with no parameters. PortfolioMetricsBuilderDefinition builds that instance from
      // the scope alone.
      PortfolioMetricsBuilder metricsBuilder = (PortfolioMetricsBuilder)scope.b(z.b(PortfolioMetricsBuilder.class), null, null);
      return new PortfolioMetricsProvider(metricsBuilder);
   }
}
