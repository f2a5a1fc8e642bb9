package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.accountinfo.BalancePresenter;

final class BalancePresenterDefinition extends o<BalancePresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, BalancePresenter> {
   public static final BalancePresenterDefinition INSTANCE = new BalancePresenterDefinition();

   BalancePresenterDefinition() {
      super(2);
   }

   @Override
   public final BalancePresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Context is resolved here by a class lookup, not through b_2.a as in the other definitions.
      return new BalancePresenter((Context)$this$scoped.b(z.b(Context.class), null, null));
   }
}
