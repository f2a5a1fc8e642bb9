/*
 * Builds a MainMenuPresenter from a MainRouter and a MenuPresenter, both resolved from the given
 * Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu2.MainMenuPresenter;
import com.lorrerel.view.main.menu.MenuPresenter;

final class MainMenuPresenterDefinition extends Lambda<MainMenuPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MainMenuPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final MainMenuPresenterDefinition INSTANCE = new MainMenuPresenterDefinition();

   MainMenuPresenterDefinition() {
      super(2);
   }

   @Override
   public final MainMenuPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Null arguments throw here; the parameters holder is otherwise unused.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments are evaluated left to right, so MainRouter is resolved before MenuPresenter, and
      // that order matches the constructor's parameters.
      return new MainMenuPresenter((MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (MenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, null));
   }
}
