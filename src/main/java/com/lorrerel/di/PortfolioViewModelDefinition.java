/*
 * Builds a PortfolioViewModel from the Android Context taken from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.withdrawal.PortfolioViewModel;

final class PortfolioViewModelDefinition extends Lambda<PortfolioViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PortfolioViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final PortfolioViewModelDefinition INSTANCE = new PortfolioViewModelDefinition();

   PortfolioViewModelDefinition() {
      super(2);
   }

   @Override
   public final PortfolioViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // The receiver is checked under the name "$this$factory", which only changes the wording of
      // the null error message.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The single argument is the Context from ModuleExtKt.androidContext on the receiver; it is not read beyond Intrinsics.checkNotNullParameter.
      return new PortfolioViewModel (org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
