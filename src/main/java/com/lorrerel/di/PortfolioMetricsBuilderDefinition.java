/*
 * Supplies the shared PortfolioMetricsBuilder from the Android Context that Koin holds.
 * PortfolioMetricsProviderDefinition resolves a PortfolioMetricsBuilder from the scope and wraps
 * it.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.portfolio.performance.PortfolioMetricsBuilder;

final class PortfolioMetricsBuilderDefinition extends Lambda<PortfolioMetricsBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioMetricsBuilder> {
   public static final PortfolioMetricsBuilderDefinition INSTANCE = new PortfolioMetricsBuilderDefinition();

   PortfolioMetricsBuilderDefinition() {
      super(2);
   }

   @Override
   public final PortfolioMetricsBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Only the context is used, so parameters passed with get do not affect the instance. A
      // missing Android context makes androidContext throw.
      return new PortfolioMetricsBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
