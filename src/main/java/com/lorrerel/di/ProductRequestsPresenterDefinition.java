package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for ProductRequestsPresenter. It has no dependencies and does not read the
 * definition parameters.
 */
final class ProductRequestsPresenterDefinition extends Lambda<ProductRequestsPresenter>
        implements Function2<Scope, DefinitionParameters, ProductRequestsPresenter> {
   public static final ProductRequestsPresenterDefinition INSTANCE = new ProductRequestsPresenterDefinition();

   ProductRequestsPresenterDefinition() {
      super(2);
   }

   @Override
   public final ProductRequestsPresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      return new ProductRequestsPresenter();
   }
}
