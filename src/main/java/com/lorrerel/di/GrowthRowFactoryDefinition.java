/*
 * Supplies the shared GrowthRowFactory, built from the Android Context that Koin holds.
 * PortfolioGrowthMakerDefinition resolves a GrowthRowFactory from the scope and so gets this
 * instance rather than building its own.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.portfolio.performance.GrowthRowFactory;

final class GrowthRowFactoryDefinition extends Lambda<GrowthRowFactory>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GrowthRowFactory> {
   /**
    * Holds no state, so one lambda object can back the registration.
    */
   public static final GrowthRowFactoryDefinition INSTANCE = new GrowthRowFactoryDefinition();

   GrowthRowFactoryDefinition() {
      super(2);
   }

   @Override
   public final GrowthRowFactory invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new GrowthRowFactory(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
