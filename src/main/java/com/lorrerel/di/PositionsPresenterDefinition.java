/*
 * Builds a PositionsPresenter from the Android Context, a MainRouter and a PositionInfoProvider,
 * all drawn from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.positions.PositionsPresenter;

final class PositionsPresenterDefinition extends Lambda<PositionsPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionsPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final PositionsPresenterDefinition INSTANCE = new PositionsPresenterDefinition();

   PositionsPresenterDefinition() {
      super(2);
   }

   @Override
   public final PositionsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Null arguments throw here; the parameters holder is not used later.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments are Context, MainRouter, PositionInfoProvider, all from the same receiver. The
      // Context comes from ModuleExtKt.androidContext, and the other two come from class lookups.
      return new PositionsPresenter (org.koin.android.ext.koin.ModuleExtKt.androidContext(scope),
              (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null),
              (PositionInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(PositionInfoProvider.class), null, null)
      );
   }
}
