/*
 * Builds a BalancePresenter whose only dependency is a Context resolved from the given Koin scope.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.accountinfo.BalancePresenter;

final class BalancePresenterDefinition extends Lambda<BalancePresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BalancePresenter> {
   /**
    * Stateless shared instance; invoke reads no fields.
    */
   public static final BalancePresenterDefinition INSTANCE = new BalancePresenterDefinition();

   BalancePresenterDefinition() {
      // The arity of 2 matches the Scope and ParametersHolder arguments.
      super(2);
   }

   @Override
   public final BalancePresenter invoke(org.koin.core.scope.Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
      // Null arguments throw here; the parameters holder is not used after this check.
      Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Context is resolved here by a class lookup, not through ModuleExtKt.androidContext as in the other definitions.
      return new BalancePresenter((Context)$this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
   }
}
