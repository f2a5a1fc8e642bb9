package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;
import com.lorrerel.core.symbolinfo.QuoteCellFactory;

/**
 * Singleton definition of WatchlistItemBuilder over a QuoteCellFactory with the basic colors and the simple coverage level (ModeParametersProvider).
 */
final class WatchlistItemBuilderSingleDefinition extends Lambda<WatchlistItemBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WatchlistItemBuilder> {
   public static final WatchlistItemBuilderSingleDefinition INSTANCE = new WatchlistItemBuilderSingleDefinition();

   WatchlistItemBuilderSingleDefinition() {
      super(2);
   }

   @Override
   public final WatchlistItemBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new WatchlistItemBuilder((QuoteCellFactory)scope.get(Reflection.getOrCreateKotlinClass(QuoteCellFactory.class), null, (kotlin.jvm.functions.Function0)(new ModeParametersProvider(scope))));
   }
}
