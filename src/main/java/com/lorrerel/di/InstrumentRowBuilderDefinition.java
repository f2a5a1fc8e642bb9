/*
 * Supplies the shared InstrumentRowBuilder from the Android Context that Koin holds.
 * InfoMakerDefinition pulls an InstrumentRowBuilder from the scope and so gets this shared
 * instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.InstrumentRowBuilder;

final class InstrumentRowBuilderDefinition extends Lambda<InstrumentRowBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InstrumentRowBuilder> {
   public static final InstrumentRowBuilderDefinition INSTANCE = new InstrumentRowBuilderDefinition();

   InstrumentRowBuilderDefinition() {
      super(2);
   }

   @Override
   public final InstrumentRowBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Only the context is read, so parameters passed with get have no effect on the result.
      return new InstrumentRowBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
