/*
 * Supplies the shared InstrumentInfoRows, built from the Android Context that Koin was started
 * with.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.InstrumentInfoRows;

final class InstrumentInfoRowsDefinition extends Lambda<InstrumentInfoRows>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InstrumentInfoRows> {
   public static final InstrumentInfoRowsDefinition INSTANCE = new InstrumentInfoRowsDefinition();

   InstrumentInfoRowsDefinition() {
      super(2);
   }

   @Override
   public final InstrumentInfoRows invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Koin's androidContext throws when no context was registered at startup. That failure shows
      // up only when this lambda runs, not when the module is declared.
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new InstrumentInfoRows(context);
   }
}
