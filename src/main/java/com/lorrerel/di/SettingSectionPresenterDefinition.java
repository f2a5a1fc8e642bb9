/*
 * Builds a SettingSectionPresenter from a MainRouter, the Android Context and a SettingsPresenter,
 * all taken from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.settings.SettingsPresenter;
import com.lorrerel.view.main.settings.section.SettingSectionPresenter;

final class SettingSectionPresenterDefinition extends Lambda<SettingSectionPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SettingSectionPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final SettingSectionPresenterDefinition INSTANCE = new SettingSectionPresenterDefinition();

   SettingSectionPresenterDefinition() {
      super(2);
   }

   @Override
   public final SettingSectionPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // A null argument throws; the parameters holder is not read.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The Context is the second argument here, between the router and the settings presenter,
      // unlike the definitions that put it first.
      return new SettingSectionPresenter((MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (SettingsPresenter)scope.get(Reflection.getOrCreateKotlinClass(SettingsPresenter.class), null, null));
   }
}
