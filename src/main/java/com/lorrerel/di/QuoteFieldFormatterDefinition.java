/*
 * Creates a new QuoteFieldFormatter on each request, as a Koin factory definition, from the
 * Android Context and a Boolean that the caller passes as the first parameter. The flag is read
 * before the context, though the constructor takes the context first.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;

final class QuoteFieldFormatterDefinition extends Lambda<QuoteFieldFormatter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QuoteFieldFormatter> {
   public static final QuoteFieldFormatterDefinition INSTANCE = new QuoteFieldFormatterDefinition();

   QuoteFieldFormatterDefinition() {
      super(2);
   }

   @Override
   public final QuoteFieldFormatter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // A missing parameter makes Koin throw, and a null Boolean throws on unboxing. The single
      // false from FalseFlagParametersProvider would fit this slot.
      boolean booleanValue = (Boolean)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new QuoteFieldFormatter(context, booleanValue);
   }
}
