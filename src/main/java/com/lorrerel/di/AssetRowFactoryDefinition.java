/*
 * Creates a new AssetRowFactory on each request, as a Koin factory definition, from the Android
 * Context and a CoverageLevel that the caller passes. The level is read before the context, but
 * the constructor takes the context first and the level second.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.profinanceapi.types.CoverageLevel;

final class AssetRowFactoryDefinition extends Lambda<AssetRowFactory>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AssetRowFactory> {
   public static final AssetRowFactoryDefinition INSTANCE = new AssetRowFactoryDefinition();

   AssetRowFactoryDefinition() {
      super(2);
   }

   @Override
   public final AssetRowFactory invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // The coverage level must be the first get parameter. Koin throws when no parameter was
      // supplied, and a value of another type fails on the cast.
      CoverageLevel coverageLevel = (CoverageLevel)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(CoverageLevel.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new AssetRowFactory(context, coverageLevel);
   }
}
