/*
 * Supplies the shared MarketOperationFormatter from three inputs: the Android Context, the
 * AccountInfoBuilder resolved from the scope, and the sign colors. The colors are looked up under
 * the concrete SimpleSignColorsImpl class and then passed on as the SimpleSignColors interface.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.sign.SimpleSignColors;
import com.lorrerel.core.color.palette.SimpleSignColorsImpl;

final class MarketOperationFormatterDefinition extends Lambda<MarketOperationFormatter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MarketOperationFormatter> {
   public static final MarketOperationFormatterDefinition INSTANCE = new MarketOperationFormatterDefinition();

   MarketOperationFormatterDefinition() {
      super(2);
   }

   @Override
   public final MarketOperationFormatter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Koin matches on the key class, so a definition bound only to SimpleSignColors would not
      // satisfy this lookup. The arguments are evaluated left to right, with the context first.
      MarketOperationFormatter formatter = new MarketOperationFormatter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (AccountInfoBuilder)scope.get(Reflection.getOrCreateKotlinClass(AccountInfoBuilder.class), null, null), (SimpleSignColors)scope.get(Reflection.getOrCreateKotlinClass(SimpleSignColorsImpl.class), null, null));
      return formatter;
   }
}
