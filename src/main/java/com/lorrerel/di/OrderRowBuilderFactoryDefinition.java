package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.sign.DetailedSignColors;

/**
 * Factory definition: a new OrderRowBuilder per request, with the sign colors at index 0 and the compact-prices flag at index 1 of the caller's parameters.
 */
final class OrderRowBuilderFactoryDefinition extends Lambda<OrderRowBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrderRowBuilder> {
   public static final OrderRowBuilderFactoryDefinition INSTANCE = new OrderRowBuilderFactoryDefinition();

   OrderRowBuilderFactoryDefinition() {
      super(2);
   }

   @Override
   public final OrderRowBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      DetailedSignColors colors = (DetailedSignColors)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(DetailedSignColors.class));
      boolean compactPrices = (Boolean)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new OrderRowBuilder(context, colors, compactPrices);
   }
}
