/*
 * Supplies the shared PortfolioReturnsMaker, built from the Android Context and a
 * PortfolioCellMaker resolved from the scope. PortfolioCellMakerDefinition builds the cell maker
 * from the same registered context, so both objects see one Context.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.portfolio.performance.PortfolioCellMaker;
import com.lorrerel.core.portfolio.performance.PortfolioReturnsMaker;

final class PortfolioReturnsMakerDefinition extends Lambda<PortfolioReturnsMaker>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioReturnsMaker> {
   public static final PortfolioReturnsMakerDefinition INSTANCE = new PortfolioReturnsMakerDefinition();

   PortfolioReturnsMakerDefinition() {
      super(2);
   }

   @Override
   public final PortfolioReturnsMaker invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The context is read first, so a container started without an Android context fails here
      // before the cell maker is looked up.
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      PortfolioCellMaker cellMaker = (PortfolioCellMaker)scope.get(Reflection.getOrCreateKotlinClass(PortfolioCellMaker.class), null, null);
      return new PortfolioReturnsMaker(context, cellMaker);
   }
}
