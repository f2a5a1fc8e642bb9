package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteCellFactory;
import com.lorrerel.core.sign.WideSignColors;
import com.lorrerel.profinanceapi.types.CoverageLevel;

/**
 * Factory definition: a new QuoteCellFactory per request, with the sign colors at index 0 and the coverage level at index 1 of the caller's parameters.
 */
final class QuoteCellFactoryDefinition extends Lambda<QuoteCellFactory>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QuoteCellFactory> {
   public static final QuoteCellFactoryDefinition INSTANCE = new QuoteCellFactoryDefinition();

   QuoteCellFactoryDefinition() {
      super(2);
   }

   @Override
   public final QuoteCellFactory invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      WideSignColors colors = (WideSignColors)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(WideSignColors.class));
      CoverageLevel coverageLevel = (CoverageLevel)parameters.elementAt(1, Reflection.getOrCreateKotlinClass(CoverageLevel.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new QuoteCellFactory(context, colors, coverageLevel);
   }
}
