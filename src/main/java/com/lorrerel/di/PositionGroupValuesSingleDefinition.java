package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionGroupValues;

/**
 * Singleton definition of PositionGroupValues over the Android context.
 */
final class PositionGroupValuesSingleDefinition extends Lambda<PositionGroupValues>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionGroupValues> {
   public static final PositionGroupValuesSingleDefinition INSTANCE = new PositionGroupValuesSingleDefinition();

   PositionGroupValuesSingleDefinition() {
      super(2);
   }

   @Override
   public final PositionGroupValues invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new PositionGroupValues(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
