/*
 * Builds a MainRouter whose only dependency is the Android Context taken from the given Koin
 * scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.MainRouter;

final class MainRouterDefinition extends Lambda<MainRouter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MainRouter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final MainRouterDefinition INSTANCE = new MainRouterDefinition();

   MainRouterDefinition() {
      super(2);
   }

   @Override
   public final MainRouter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // A null argument throws; the parameters holder is ignored.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      return new MainRouter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
