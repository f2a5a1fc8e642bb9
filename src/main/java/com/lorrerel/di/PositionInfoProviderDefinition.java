/*
 * Supplies the shared PositionInfoProvider from the Android Context, a PositionFormatter and
 * PositionGroupValues. The formatter is resolved with parameters that
 * PositionFormatterParametersProvider builds from this scope, which yields the DefaultColorScheme
 * followed by false. The group values are resolved without parameters.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.symbolinfo.PositionGroupValues;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;

final class PositionInfoProviderDefinition extends Lambda<PositionInfoProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionInfoProvider> {
   public static final PositionInfoProviderDefinition INSTANCE = new PositionInfoProviderDefinition();

   PositionInfoProviderDefinition() {
      super(2);
   }

   @Override
   public final PositionInfoProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      // The parameters are passed as a function rather than a ready holder, so the
      // DefaultColorScheme lookup runs when Koin invokes it, not at this line.
      kotlin.jvm.functions.Function0 formatterParameters = (kotlin.jvm.functions.Function0)(new PositionFormatterParametersProvider(scope));
      PositionFormatter formatter = (PositionFormatter)scope.get(Reflection.getOrCreateKotlinClass(PositionFormatter.class), null, formatterParameters);
      // This is an unqualified lookup with no parameters. Koin throws if PositionGroupValues has
      // no reachable definition.
      PositionGroupValues groupValues = (PositionGroupValues)scope.get(Reflection.getOrCreateKotlinClass(PositionGroupValues.class), null, null);
      return new PositionInfoProvider(context, formatter, groupValues);
   }
}
