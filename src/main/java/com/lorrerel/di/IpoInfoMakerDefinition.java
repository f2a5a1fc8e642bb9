/*
 * Supplies the shared IpoInfoMaker, built from the Android Context that Koin holds.
 * InfoMakerDefinition resolves an IpoInfoMaker from the scope and receives this one.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.IpoInfoMaker;

final class IpoInfoMakerDefinition extends Lambda<IpoInfoMaker>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, IpoInfoMaker> {
   /**
    * Holds no state, so one object can back every registration.
    */
   public static final IpoInfoMakerDefinition INSTANCE = new IpoInfoMakerDefinition();

   IpoInfoMakerDefinition() {
      super(2);
   }

   @Override
   public final IpoInfoMaker invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new IpoInfoMaker(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
