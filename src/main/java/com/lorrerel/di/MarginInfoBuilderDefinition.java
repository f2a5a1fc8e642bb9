/*
 * Supplies the shared MarginInfoBuilder, assembled from a RiskRowBuilder and a CommissionRows
 * resolved from the Koin scope. This package holds context-only definitions for both, so the chain
 * needs nothing but the Android Context.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.CommissionRows;
import com.lorrerel.core.symbolinfo.MarginInfoBuilder;
import com.lorrerel.core.symbolinfo.RiskRowBuilder;

final class MarginInfoBuilderDefinition extends Lambda<MarginInfoBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MarginInfoBuilder> {
   public static final MarginInfoBuilderDefinition INSTANCE = new MarginInfoBuilderDefinition();

   MarginInfoBuilderDefinition() {
      super(2);
   }

   @Override
   public final MarginInfoBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Each lookup passes no qualifier and no parameters, so it picks the default definition of
      // its type and throws if none is registered. RiskRowBuilder is resolved first.
      RiskRowBuilder riskRowBuilder = (RiskRowBuilder)scope.get(Reflection.getOrCreateKotlinClass(RiskRowBuilder.class), null, null);
      CommissionRows commissionRows = (CommissionRows)scope.get(Reflection.getOrCreateKotlinClass(CommissionRows.class), null, null);
      return new MarginInfoBuilder(riskRowBuilder, commissionRows);
   }
}
