/*
 * Turns a Koin scope into a MoreMenuPresenter: invoke rejects null arguments, performs three
 * unqualified lookups and calls the constructor with the results in lookup order. The parameter
 * holder is never read, so request-time parameters have no effect.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.investing.ui.menu.MoreMenuPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Scoped definition for MoreMenuPresenter, built only from the router, the menu presenter and the
 * account menu presenter of the same scope.
 */
final class MoreMenuPresenterDefinition extends Lambda<MoreMenuPresenter>
        implements Function2<Scope, ParametersHolder, MoreMenuPresenter> {
   /**
    * Stateless, so this one instance can be shared by every registration that uses it.
    */
   public static final MoreMenuPresenterDefinition INSTANCE = new MoreMenuPresenterDefinition();

   MoreMenuPresenterDefinition() {
      super(2);
   }

   @Override
   public final MoreMenuPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // If any lookup fails, Koin's resolution error is raised before the constructor runs, so no
      // partly built presenter is returned.
      Router router = (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
      MenuPresenter menuPresenter = (MenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, null);
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
      return new MoreMenuPresenter(router, menuPresenter, accountMenuPresenter);
   }
}
