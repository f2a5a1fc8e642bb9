package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;

/**
 * Singleton definition of QuoteInfoProvider over a QuoteFieldFormatter built with the false flag (FalseFlagParametersProvider).
 */
final class QuoteInfoProviderSingleDefinition extends Lambda<QuoteInfoProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QuoteInfoProvider> {
   public static final QuoteInfoProviderSingleDefinition INSTANCE = new QuoteInfoProviderSingleDefinition();

   QuoteInfoProviderSingleDefinition() {
      super(2);
   }

   @Override
   public final QuoteInfoProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new QuoteInfoProvider((QuoteFieldFormatter)scope.get(Reflection.getOrCreateKotlinClass(QuoteFieldFormatter.class), null, (kotlin.jvm.functions.Function0)FalseFlagParametersProvider.INSTANCE));
   }
}
