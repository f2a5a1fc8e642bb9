package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.MainRouter;

final class MainRouterDefinition extends o<MainRouter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MainRouter> {
   public static final MainRouterDefinition INSTANCE = new MainRouterDefinition();

   MainRouterDefinition() {
      super(2);
   }

   @Override
   public final MainRouter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Built from a Context alone with no lookups, so the many definitions that need MainRouter
      // add no cycle through it.
      return new MainRouter(org.koin.android.b.b.b_2.a($this$scoped));
   }
}
