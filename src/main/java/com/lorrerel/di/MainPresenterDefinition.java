/*
 * Builds the com.lorrerel.view.main MainPresenter from the Android Context, a MainRouter and a
 * MenuPresenter, all taken from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainPresenter;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu.MenuPresenter;

final class MainPresenterDefinition extends Lambda<MainPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MainPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final MainPresenterDefinition INSTANCE = new MainPresenterDefinition();

   MainPresenterDefinition() {
      super(2);
   }

   @Override
   public final MainPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Both arguments must be non-null; the parameters holder is not read.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The Context comes from androidContext on the scope rather than from a class lookup, and
      // the router and menu presenter come from unqualified lookups, in that order.
      return new MainPresenter (org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (MenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, null));
   }
}
