package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.menu.MenuPresenter;

/**
 * Builds a MenuPresenter. The argument order differs from the others: the b_2.a(scope) value
 * first, then Router.
 */
final class ScopedSearchDefinition extends o<MenuPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MenuPresenter> {
   public static final ScopedSearchDefinition INSTANCE = new ScopedSearchDefinition();

   ScopedSearchDefinition() {
      super(2);
   }

   @Override
   public final MenuPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      return new MenuPresenter(org.koin.android.b.b.b_2.a(scope), (Router)scope.b(z.b(Router.class), null, null));
   }
}
