/*
 * Supplies the shared PortfolioRowFactory, built from the Android Context that Koin holds.
 * PortfolioAssetRowsBuilderDefinition resolves a PortfolioRowFactory from the scope and receives
 * this instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.portfolio.performance.PortfolioRowFactory;

final class PortfolioRowFactoryDefinition extends Lambda<PortfolioRowFactory>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioRowFactory> {
   public static final PortfolioRowFactoryDefinition INSTANCE = new PortfolioRowFactoryDefinition();

   PortfolioRowFactoryDefinition() {
      super(2);
   }

   @Override
   public final PortfolioRowFactory invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // androidContext throws if Koin was started without an Android context. The parameters
      // holder plays no part in the result.
      return new PortfolioRowFactory(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
