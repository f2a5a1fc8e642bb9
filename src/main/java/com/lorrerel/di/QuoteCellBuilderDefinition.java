/*
 * Supplies the shared QuoteCellBuilder, built from the Android Context that Koin holds. Any
 * parameters passed with get are checked for null but otherwise play no part.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.QuoteCellBuilder;

final class QuoteCellBuilderDefinition extends Lambda<QuoteCellBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, QuoteCellBuilder> {
   public static final QuoteCellBuilderDefinition INSTANCE = new QuoteCellBuilderDefinition();

   QuoteCellBuilderDefinition() {
      super(2);
   }

   @Override
   public final QuoteCellBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Requires that Koin was started with an Android context; otherwise androidContext throws
      // when this lambda first runs.
      return new QuoteCellBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
