/*
 * Supplies a ProductRequestsPresenter for the products scope using its no-argument constructor.
 * ProductsModule registers it as scoped, so each scope instance gets one such presenter.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProductsAdModelDefinition extends Lambda<ProductRequestsPresenter> implements Function2<Scope, ParametersHolder, ProductRequestsPresenter> {
   public static final ProductsAdModelDefinition INSTANCE = new ProductsAdModelDefinition();

   ProductsAdModelDefinition() {
      super(2);
   }

   @Override
   public final ProductRequestsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Nothing is resolved from the scope, so creation cannot fail on a missing dependency.
      return new ProductRequestsPresenter();
   }
}
