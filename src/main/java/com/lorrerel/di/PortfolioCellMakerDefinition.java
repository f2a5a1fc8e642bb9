/*
 * Supplies the shared PortfolioCellMaker, built from the Android Context that Koin holds.
 * PortfolioReturnsMakerDefinition resolves a PortfolioCellMaker from the scope and so reuses this
 * instance rather than creating another.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.portfolio.performance.PortfolioCellMaker;

final class PortfolioCellMakerDefinition extends Lambda<PortfolioCellMaker>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioCellMaker> {
   public static final PortfolioCellMakerDefinition INSTANCE = new PortfolioCellMakerDefinition();

   PortfolioCellMakerDefinition() {
      super(2);
   }

   @Override
   public final PortfolioCellMaker invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Throws through androidContext when the container was started without an Android context.
      // Parameters passed with get are not read.
      return new PortfolioCellMaker(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
