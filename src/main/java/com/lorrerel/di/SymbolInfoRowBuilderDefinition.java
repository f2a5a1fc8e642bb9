/*
 * Supplies the shared SymbolInfoRowBuilder, built from the Android Context that Koin holds, with
 * no other dependencies. The same lambda object serves every lookup of the type.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.SymbolInfoRowBuilder;

final class SymbolInfoRowBuilderDefinition extends Lambda<SymbolInfoRowBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SymbolInfoRowBuilder> {
   public static final SymbolInfoRowBuilderDefinition INSTANCE = new SymbolInfoRowBuilderDefinition();

   SymbolInfoRowBuilderDefinition() {
      super(2);
   }

   @Override
   public final SymbolInfoRowBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // androidContext throws when Koin was started without an Android context. Parameters passed
      // with get make no difference to the result.
      return new SymbolInfoRowBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
