/*
 * Supplies the shared PortfolioMetricsProvider, which wraps the PortfolioMetricsBuilder resolved
 * from the Koin scope. That builder in turn needs the Android Context, while the provider takes
 * nothing else.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;

final class PortfolioMetricsProviderDefinition extends Lambda<PortfolioMetricsProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioMetricsProvider> {
   public static final PortfolioMetricsProviderDefinition INSTANCE = new PortfolioMetricsProviderDefinition();

   PortfolioMetricsProviderDefinition() {
      super(2);
   }

   @Override
   public final PortfolioMetricsProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // A null qualifier and null parameters select the default PortfolioMetricsBuilder
      // definition. If that definition is also a single, the provider and any other caller share
      // the same builder.
      PortfolioMetricsBuilder metricsBuilder = (PortfolioMetricsBuilder)scope.get(Reflection.getOrCreateKotlinClass(PortfolioMetricsBuilder.class), null, null);
      return new PortfolioMetricsProvider(metricsBuilder);
   }
}
