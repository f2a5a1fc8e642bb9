package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.timeandsales.HistoryPresenter;

final class HistoryPresenterDefinition extends o<HistoryPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, HistoryPresenter> {
   public static final HistoryPresenterDefinition INSTANCE = new HistoryPresenterDefinition();

   HistoryPresenterDefinition() {
      super(2);
   }

   @Override
   public final HistoryPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // The only dependency is the MainRouter looked up in this receiver; it reaches n.e and
      // nothing else.
      return new HistoryPresenter ((MainRouter)$this$scoped.b(z.b(MainRouter.class), null, null));
   }
}
