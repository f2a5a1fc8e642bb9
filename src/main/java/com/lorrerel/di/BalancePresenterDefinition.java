package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.accountinfo.BalancePresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for BalancePresenter. Its only dependency is an Android Context taken from the
 * scope.
 */
final class BalancePresenterDefinition extends Lambda<BalancePresenter>
        implements Function2<Scope, DefinitionParameters, BalancePresenter> {
   public static final BalancePresenterDefinition INSTANCE = new BalancePresenterDefinition();

   BalancePresenterDefinition() {
      super(2);
   }

   @Override
   public final BalancePresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      // The lookup is stored as Object, hence the cast to Context below.
      Object context = $this$scoped.b(Reflection.b(Context.class), null, null);
      return new BalancePresenter((Context)context);
   }
}
