package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.PanelActionDispatcher;

final class PanelActionDispatcherDefinition extends o<PanelActionDispatcher>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PanelActionDispatcher> {
   public static final PanelActionDispatcherDefinition INSTANCE = new PanelActionDispatcherDefinition();

   PanelActionDispatcherDefinition() {
      super(2);
   }

   @Override
   public final PanelActionDispatcher a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // There are no dependencies, so neither argument is used after n.e. Each call constructs a
      // new dispatcher.
      return new PanelActionDispatcher();
   }
}
