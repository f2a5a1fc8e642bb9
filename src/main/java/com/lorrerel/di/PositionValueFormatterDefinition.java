/*
 * Creates a new PositionValueFormatter on each request, as a Koin factory definition, from two
 * parameters the caller supplies: PlainSignColors at index 0 and a Boolean at index 1. Nothing is
 * taken from the scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.sign.PlainSignColors;

final class PositionValueFormatterDefinition extends Lambda<PositionValueFormatter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionValueFormatter> {
   public static final PositionValueFormatterDefinition INSTANCE = new PositionValueFormatterDefinition();

   PositionValueFormatterDefinition() {
      super(2);
   }

   @Override
   public final PositionValueFormatter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // A value of another type at index 0 fails on the cast.
      PlainSignColors signColors = (PlainSignColors)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(PlainSignColors.class));
      // Unboxing the Boolean means a null second parameter throws. A call that passes fewer than
      // two parameters makes Koin throw before that point.
      boolean booleanValue = (Boolean)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class));
      return new PositionValueFormatter(signColors, booleanValue);
   }
}
