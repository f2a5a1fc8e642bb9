package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.MainPresenter;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu.MenuPresenter;

final class MainPresenterDefinition extends o<MainPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MainPresenter> {
   /**
    * The class has no fields, so this one instance can be shared by every call.
    */
   public static final MainPresenterDefinition INSTANCE = new MainPresenterDefinition();

   MainPresenterDefinition() {
      super(2);
   }

   @Override
   public final MainPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      return new MainPresenter (org.koin.android.b.b.b_2.a($this$scoped), (MainRouter)$this$scoped.b(z.b(MainRouter.class), null, null), (MenuPresenter)$this$scoped.b(z.b(MenuPresenter.class), null, null));
   }
}
