/*
 * Builds an ExploreProductsPresenter on top of the EntitlementPresenter resolved through the
 * calling scope. In ProductsModule both are scoped to the same qualifier, so one scope holds one
 * of each, the explore presenter wrapping that scope's entitlement presenter.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProductsAdViewModelDefinition extends Lambda<ExploreProductsPresenter> implements Function2<Scope, ParametersHolder, ExploreProductsPresenter> {
   public static final ProductsAdViewModelDefinition INSTANCE = new ProductsAdViewModelDefinition();

   ProductsAdViewModelDefinition() {
      super(2);
   }

   @Override
   public final ExploreProductsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup is unnamed; ProductsModule's EntitlementPresenter entry in this scope is the
      // one that matches.
      return new ExploreProductsPresenter((EntitlementPresenter)scope.get(Reflection.getOrCreateKotlinClass(EntitlementPresenter.class), null, null));
   }
}
