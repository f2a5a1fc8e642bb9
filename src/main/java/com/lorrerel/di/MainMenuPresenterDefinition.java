package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu2.MainMenuPresenter;
import com.lorrerel.view.main.menu.MenuPresenter;

final class MainMenuPresenterDefinition extends o<MainMenuPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MainMenuPresenter> {
   public static final MainMenuPresenterDefinition INSTANCE = new MainMenuPresenterDefinition();

   MainMenuPresenterDefinition() {
      super(2);
   }

   @Override
   public final MainMenuPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Takes MainRouter then MenuPresenter, the same pair MainPresenter receives after its
      // Context. Both come from lookups in this receiver.
      return new MainMenuPresenter((MainRouter)$this$scoped.b(z.b(MainRouter.class), null, null), (MenuPresenter)$this$scoped.b(z.b(MenuPresenter.class), null, null));
   }
}
