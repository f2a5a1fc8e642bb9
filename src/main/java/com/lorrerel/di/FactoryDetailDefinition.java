/*
 * A Koin factory definition that creates a new MarketOperationFields on each request, using only
 * the Android Context.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;

/**
 * Builds the MarketOperationFields that OrderEntry in FactoryDetailPresenterDefinition takes
 * first. Its Intrinsics.checkNotNullParameter label is "$this$factory", unlike the scoped definitions.
 */
final class FactoryDetailDefinition extends Lambda<MarketOperationFields>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MarketOperationFields> {
   public static final FactoryDetailDefinition INSTANCE = new FactoryDetailDefinition();

   FactoryDetailDefinition() {
      super(2);
   }

   @Override
   public final MarketOperationFields invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // Both null checks run before anything is built, so a null scope or holder fails with its
      // label in the message.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // androidContext gets the Android Context from the Koin setup, and the parameters holder is
      // never consulted.
      return new MarketOperationFields(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
