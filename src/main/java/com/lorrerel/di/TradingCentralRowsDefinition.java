/*
 * Supplies the shared TradingCentralRows, built from the Android Context that Koin holds, with no
 * other dependency resolved from the scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.TradingCentralRows;

final class TradingCentralRowsDefinition extends Lambda<TradingCentralRows>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TradingCentralRows> {
   /**
    * Holds no state, so one object can back the definition.
    */
   public static final TradingCentralRowsDefinition INSTANCE = new TradingCentralRowsDefinition();

   TradingCentralRowsDefinition() {
      super(2);
   }

   @Override
   public final TradingCentralRows invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Parameters are ignored. Creation fails through androidContext if Koin was started without
      // an Android context.
      return new TradingCentralRows(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
