package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.sign.FullSignColors;

/**
 * Factory definition: a new PositionFormatter per request, with the sign colors at index 0 and the compact flag at index 1 of the caller's parameters.
 */
final class PositionFormatterFactoryDefinition extends Lambda<PositionFormatter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionFormatter> {
   public static final PositionFormatterFactoryDefinition INSTANCE = new PositionFormatterFactoryDefinition();

   PositionFormatterFactoryDefinition() {
      super(2);
   }

   @Override
   public final PositionFormatter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      FullSignColors colors = (FullSignColors)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(FullSignColors.class));
      boolean compact = (Boolean)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new PositionFormatter(context, colors, compact);
   }
}
