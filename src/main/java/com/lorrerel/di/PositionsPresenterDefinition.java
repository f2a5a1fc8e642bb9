package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.positions.PositionsPresenter;

final class PositionsPresenterDefinition extends o<PositionsPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PositionsPresenter> {
   public static final PositionsPresenterDefinition INSTANCE = new PositionsPresenterDefinition();

   PositionsPresenterDefinition() {
      super(2);
   }

   @Override
   public final PositionsPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Arguments are Context, MainRouter, PositionInfoProvider, all from the same receiver. The
      // Context comes from b_2.a, and the other two come from class lookups.
      return new PositionsPresenter (org.koin.android.b.b.b_2.a($this$scoped),
              (MainRouter) $this$scoped.b(z.b(MainRouter.class), null, null),
              (PositionInfoProvider) $this$scoped.b(z.b(PositionInfoProvider.class), null, null)
      );
   }
}
