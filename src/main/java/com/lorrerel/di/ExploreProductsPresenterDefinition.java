/*
 * Builds an ExploreProductsPresenter for Koin by fetching the EntitlementPresenter bound in the
 * requesting scope and passing it to the constructor. In ProductsModule both are scoped to the
 * same products scope, so the explore presenter and any other consumer there share one entitlement
 * instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ExploreProductsPresenterDefinition extends Lambda<ExploreProductsPresenter>
        implements Function2<Scope, ParametersHolder, ExploreProductsPresenter> {
   public static final ExploreProductsPresenterDefinition INSTANCE = new ExploreProductsPresenterDefinition();

   ExploreProductsPresenterDefinition() {
      super(2);
   }

   @Override
   public final ExploreProductsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // No qualifier or parameters are given, so the lookup matches only the type's unqualified
      // binding.
      Object entitlementPresenter = scope.get(Reflection.getOrCreateKotlinClass(EntitlementPresenter.class), null, null);
      return new ExploreProductsPresenter((EntitlementPresenter)entitlementPresenter);
   }
}
