package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.settings.SettingsPresenter;
import com.lorrerel.view.main.settings.section.SettingSectionPresenter;

final class SettingSectionPresenterDefinition extends o<SettingSectionPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, SettingSectionPresenter> {
   public static final SettingSectionPresenterDefinition INSTANCE = new SettingSectionPresenterDefinition();

   SettingSectionPresenterDefinition() {
      super(2);
   }

   @Override
   public final SettingSectionPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // The order is MainRouter, Context, SettingsPresenter, so the Context sits in the middle
      // here. The SettingsPresenter is looked up in the same receiver as the router.
      return new SettingSectionPresenter((MainRouter)$this$scoped.b(z.b(MainRouter.class), null, null), org.koin.android.b.b.b_2.a($this$scoped), (SettingsPresenter)$this$scoped.b(z.b(SettingsPresenter.class), null, null));
   }
}
