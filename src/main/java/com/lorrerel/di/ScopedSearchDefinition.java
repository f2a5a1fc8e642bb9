/*
 * A Koin scoped definition that pairs the Android Context with a Router to build a MenuPresenter.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.menu.MenuPresenter;

/**
 * Builds a MenuPresenter. The argument order differs from the others: the ModuleExtKt.androidContext(scope) value
 * first, then Router.
 */
final class ScopedSearchDefinition extends Lambda<MenuPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MenuPresenter> {
   public static final ScopedSearchDefinition INSTANCE = new ScopedSearchDefinition();

   ScopedSearchDefinition() {
      super(2);
   }

   @Override
   public final MenuPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The scope must be non-null, because both the context and the Router are read from it.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Context comes from androidContext rather than a scope.get lookup, and context first,
      // Router second is the order in which MenuPresenter's constructor takes them.
      return new MenuPresenter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null));
   }
}
