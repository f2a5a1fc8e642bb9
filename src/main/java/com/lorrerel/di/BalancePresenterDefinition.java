/*
 * Builds a BalancePresenter for a Koin scoped definition: invoke takes the Android Context bound
 * in the requesting scope and passes it as the presenter's only constructor argument.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.accountinfo.BalancePresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class BalancePresenterDefinition extends Lambda<BalancePresenter>
        implements Function2<Scope, ParametersHolder, BalancePresenter> {
   public static final BalancePresenterDefinition INSTANCE = new BalancePresenterDefinition();

   BalancePresenterDefinition() {
      // Arity 2 matches the scope and parameter holder that Koin passes to every definition body.
      super(2);
   }

   @Override
   public final BalancePresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Looked up with no qualifier and no parameters, so an unqualified Context must be reachable
      // from this scope.
      Object context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      return new BalancePresenter((Context)context);
   }
}
