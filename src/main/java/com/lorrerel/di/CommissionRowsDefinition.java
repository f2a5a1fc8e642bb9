/*
 * Supplies the shared CommissionRows, built from the Android Context registered with Koin.
 * MarginInfoBuilderDefinition resolves CommissionRows from the scope and so receives this
 * instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.CommissionRows;

final class CommissionRowsDefinition extends Lambda<CommissionRows>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CommissionRows> {
   public static final CommissionRowsDefinition INSTANCE = new CommissionRowsDefinition();

   CommissionRowsDefinition() {
      super(2);
   }

   @Override
   public final CommissionRows invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // androidContext throws if Koin was started without an Android context, so this definition
      // only works in a container that was started with one.
      return new CommissionRows(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
