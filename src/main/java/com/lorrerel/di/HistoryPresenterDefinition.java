/*
 * Builds a HistoryPresenter from the MainRouter resolved in the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.timeandsales.HistoryPresenter;

final class HistoryPresenterDefinition extends Lambda<HistoryPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, HistoryPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final HistoryPresenterDefinition INSTANCE = new HistoryPresenterDefinition();

   HistoryPresenterDefinition() {
      super(2);
   }

   @Override
   public final HistoryPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Null arguments throw here; the string is the receiver name shown in the error message.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      // After this check the parameters holder is never read; only the scope is used for the
      // lookup below.
      Intrinsics.checkNotNullParameter(it, "it");
      // The only dependency is the MainRouter looked up in this receiver; it reaches Intrinsics.checkNotNullParameter and
      // nothing else.
      return new HistoryPresenter ((MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
   }
}
