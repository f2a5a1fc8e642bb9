/*
 * Supplies the shared InfoMaker, assembled from two collaborators that are resolved from the Koin
 * scope: an InstrumentRowBuilder and an IpoInfoMaker. This package holds context-only definitions
 * for both, so the whole chain needs only the Android Context.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.InstrumentRowBuilder;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;

final class InfoMakerDefinition extends Lambda<InfoMaker>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InfoMaker> {
   public static final InfoMakerDefinition INSTANCE = new InfoMakerDefinition();

   InfoMakerDefinition() {
      super(2);
   }

   @Override
   public final InfoMaker invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The lookups run in order. If InstrumentRowBuilder is not registered, Koin throws before
      // IpoInfoMaker is looked up.
      InstrumentRowBuilder rowBuilder = (InstrumentRowBuilder)scope.get(Reflection.getOrCreateKotlinClass(InstrumentRowBuilder.class), null, null);
      IpoInfoMaker ipoInfoMaker = (IpoInfoMaker)scope.get(Reflection.getOrCreateKotlinClass(IpoInfoMaker.class), null, null);
      return new InfoMaker(rowBuilder, ipoInfoMaker);
   }
}
