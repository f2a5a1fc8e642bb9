/*
 * A Koin scoped definition that builds a Router, the dependency most other definitions in this
 * package request, from a Context.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;

final class ScopedContextDefinition extends Lambda<Router>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Router> {
   public static final ScopedContextDefinition INSTANCE = new ScopedContextDefinition();

   ScopedContextDefinition() {
      super(2);
   }

   @Override
   public final Router invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Context is fetched by type with scope.get, unlike the definitions that call
      // androidContext, so it resolves only if a Context instance is registered and visible from
      // this scope.
      return new Router((Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
   }
}
