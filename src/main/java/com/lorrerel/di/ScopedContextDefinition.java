package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.Router;

/**
 * Builds the Router that most presenter definitions here take. Its sole input is the Context
 * passed through scope.b.
 */
final class ScopedContextDefinition extends o<Router>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, Router> {
   public static final ScopedContextDefinition INSTANCE = new ScopedContextDefinition();

   ScopedContextDefinition() {
      super(2);
   }

   @Override
   public final Router a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      return new Router((Context)scope.b(z.b(Context.class), null, null));
   }
}
