/*
 * Supplies the shared PortfolioGrowthMaker, whose only input is the GrowthRowFactory resolved from
 * the scope. GrowthRowFactoryDefinition builds that factory from the Android Context, so the maker
 * itself receives no context.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.GrowthRowFactory;
import com.lorrerel.core.portfolio.performance.PortfolioGrowthMaker;

final class PortfolioGrowthMakerDefinition extends Lambda<PortfolioGrowthMaker>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioGrowthMaker> {
   public static final PortfolioGrowthMakerDefinition INSTANCE = new PortfolioGrowthMakerDefinition();

   PortfolioGrowthMakerDefinition() {
      super(2);
   }

   @Override
   public final PortfolioGrowthMaker invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // This is an unqualified lookup without parameters. Koin throws if no GrowthRowFactory
      // definition is reachable from this scope.
      GrowthRowFactory rowFactory = (GrowthRowFactory)scope.get(Reflection.getOrCreateKotlinClass(GrowthRowFactory.class), null, null);
      return new PortfolioGrowthMaker(rowFactory);
   }
}
