/*
 * Supplies the shared PortfolioAssetRowsBuilder, which combines the Android Context with a
 * PortfolioRowFactory resolved from the scope. PortfolioRowFactoryDefinition builds that factory
 * from the same registered context, so both objects hold one Context.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioRowFactory;

final class PortfolioAssetRowsBuilderDefinition extends Lambda<PortfolioAssetRowsBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioAssetRowsBuilder> {
   /**
    * Holds no state, so one object can back the registration.
    */
   public static final PortfolioAssetRowsBuilderDefinition INSTANCE = new PortfolioAssetRowsBuilderDefinition();

   PortfolioAssetRowsBuilderDefinition() {
      super(2);
   }

   @Override
   public final PortfolioAssetRowsBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The context is fetched before the factory, so a container without an Android context fails
      // here before the factory lookup is tried.
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      PortfolioRowFactory rowFactory = (PortfolioRowFactory)scope.get(Reflection.getOrCreateKotlinClass(PortfolioRowFactory.class), null, null);
      return new PortfolioAssetRowsBuilder(context, rowFactory);
   }
}
