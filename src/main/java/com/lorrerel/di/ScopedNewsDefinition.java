/*
 * A Koin scoped definition that assembles a NewsViewModel from the Android Context and three scope
 * lookups. It keeps them in locals, so the constructor receives the context, PositionFormatter,
 * MarketOperationFormatter and Router in that order.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.positions.NewsViewModel;

final class ScopedNewsDefinition extends Lambda<NewsViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NewsViewModel> {
   public static final ScopedNewsDefinition INSTANCE = new ScopedNewsDefinition();

   ScopedNewsDefinition() {
      super(2);
   }

   @Override
   public final NewsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // androidContext takes the Context from the Koin setup instead of looking up Context with
      // scope.get, which is the route ScopedContextDefinition uses.
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      // A new FlagParametersProvider captures this scope, so the PositionFormatter definition
      // receives an ExtendedColorPalette resolved here, followed by true.
      PositionFormatter positionFormatter = (PositionFormatter)scope.get(Reflection.getOrCreateKotlinClass(PositionFormatter.class), null, (kotlin.jvm.functions.Function0)(new FlagParametersProvider(scope)));
      // This lookup and the Router lookup below pass no parameters and a null qualifier, so they
      // take the default registrations in this scope.
      MarketOperationFormatter marketOperationFormatter = (MarketOperationFormatter)scope.get(Reflection.getOrCreateKotlinClass(MarketOperationFormatter.class), null, null);
      Router router = (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
      return new NewsViewModel(context, positionFormatter, marketOperationFormatter, router);
   }
}
