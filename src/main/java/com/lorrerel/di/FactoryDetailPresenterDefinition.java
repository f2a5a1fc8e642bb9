/*
 * A Koin factory definition that produces an OrderEntry from two scope lookups: the
 * MarketOperationFields built by FactoryDetailDefinition, then a MarketOperationFormatter. Neither
 * lookup passes parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;

final class FactoryDetailPresenterDefinition extends Lambda<OrderEntry>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrderEntry> {
   public static final FactoryDetailPresenterDefinition INSTANCE = new FactoryDetailPresenterDefinition();

   FactoryDetailPresenterDefinition() {
      super(2);
   }

   @Override
   public final OrderEntry invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // If Koin ever passes null, the labels "$this$factory" and "it" appear in the exception
      // message.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Java evaluates arguments left to right, so MarketOperationFields is resolved before the
      // formatter. If either is not registered, scope.get throws and no OrderEntry is created.
      return new OrderEntry((MarketOperationFields)scope.get(Reflection.getOrCreateKotlinClass(MarketOperationFields.class), null, null), (MarketOperationFormatter)scope.get(Reflection.getOrCreateKotlinClass(MarketOperationFormatter.class), null, null));
   }
}
