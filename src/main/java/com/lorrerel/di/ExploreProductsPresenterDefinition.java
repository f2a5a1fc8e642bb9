package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for ExploreProductsPresenter. It needs the EntitlementPresenter that
 * ProductsModule registers in the same scope.
 */
final class ExploreProductsPresenterDefinition extends Lambda<ExploreProductsPresenter>
        implements Function2<Scope, DefinitionParameters, ExploreProductsPresenter> {
   public static final ExploreProductsPresenterDefinition INSTANCE = new ExploreProductsPresenterDefinition();

   ExploreProductsPresenterDefinition() {
      super(2);
   }

   @Override
   public final ExploreProductsPresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      // Stored as Object and then cast. The lookup passes no name and no parameters.
      Object entitlementPresenter = $this$scoped.b(Reflection.b(EntitlementPresenter.class), null, null);
      return new ExploreProductsPresenter((EntitlementPresenter)entitlementPresenter);
   }
}
