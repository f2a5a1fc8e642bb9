package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.OptionMetricRowBuilder;

/**
 * Factory definition: a new OptionMetricRowBuilder per request, compact flag from the caller's parameters.
 */
final class OptionMetricRowBuilderFactoryDefinition extends Lambda<OptionMetricRowBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OptionMetricRowBuilder> {
   public static final OptionMetricRowBuilderFactoryDefinition INSTANCE = new OptionMetricRowBuilderFactoryDefinition();

   OptionMetricRowBuilderFactoryDefinition() {
      super(2);
   }

   @Override
   public final OptionMetricRowBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // The caller passes the compact flag at index 0.
      boolean compact = (Boolean)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new OptionMetricRowBuilder(context, compact);
   }
}
