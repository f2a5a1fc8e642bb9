/*
 * Koin definition body that builds a ProductRequestsPresenter with no dependencies, ignoring both
 * the scope and the parameters. ProductsModule registers it as scoped, so each products scope
 * reuses one instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProductRequestsPresenterDefinition extends Lambda<ProductRequestsPresenter>
        implements Function2<Scope, ParametersHolder, ProductRequestsPresenter> {
   public static final ProductRequestsPresenterDefinition INSTANCE = new ProductRequestsPresenterDefinition();

   ProductRequestsPresenterDefinition() {
      super(2);
   }

   @Override
   public final ProductRequestsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // No binding from the scope is needed to build this presenter.
      return new ProductRequestsPresenter();
   }
}
