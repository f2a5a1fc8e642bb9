/*
 * Koin definition body for EntitlementPresenter, built with no dependencies. ProductsModule
 * registers it as scoped, so its one instance per products scope is also the one that
 * ExploreProductsPresenterDefinition injects.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class EntitlementPresenterDefinition extends Lambda<EntitlementPresenter>
        implements Function2<Scope, ParametersHolder, EntitlementPresenter> {
   public static final EntitlementPresenterDefinition INSTANCE = new EntitlementPresenterDefinition();

   EntitlementPresenterDefinition() {
      super(2);
   }

   @Override
   public final EntitlementPresenter invoke(Scope scope, ParametersHolder it) {
      // The parameter names in these checks only label the exception thrown if Koin passes null.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      return new EntitlementPresenter();
   }
}
