package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter2;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for MenuPresenter2, built only from the router, the menu presenter and the
 * account menu presenter of the same scope.
 */
final class MenuPresenter2Definition extends Lambda<MenuPresenter2>
        implements Function2<Scope, DefinitionParameters, MenuPresenter2> {
   public static final MenuPresenter2Definition INSTANCE = new MenuPresenter2Definition();

   MenuPresenter2Definition() {
      super(2);
   }

   @Override
   public final MenuPresenter2 invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      // The definition parameters are not read. All three lookups pass null for both trailing
      // arguments.
      Intrinsics.e(it, "it");
      Router router = (Router)$this$scoped.b(Reflection.b(Router.class), null, null);
      MenuPresenter menuPresenter = (MenuPresenter)$this$scoped.b(Reflection.b(MenuPresenter.class), null, null);
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)$this$scoped.b(Reflection.b(AccountMenuPresenter.class), null, null);
      return new MenuPresenter2(router, menuPresenter, accountMenuPresenter);
   }
}
