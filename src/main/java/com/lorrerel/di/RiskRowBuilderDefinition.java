/*
 * Supplies the shared RiskRowBuilder, built from the Android Context that Koin holds.
 * MarginInfoBuilderDefinition resolves a RiskRowBuilder from the scope and receives this instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.RiskRowBuilder;

final class RiskRowBuilderDefinition extends Lambda<RiskRowBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RiskRowBuilder> {
   public static final RiskRowBuilderDefinition INSTANCE = new RiskRowBuilderDefinition();

   RiskRowBuilderDefinition() {
      super(2);
   }

   @Override
   public final RiskRowBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Parameters are ignored. The only precondition is an Android context registered when Koin
      // was started.
      return new RiskRowBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
