package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for EntitlementPresenter with no dependencies. ExploreProductsPresenter
 * depends on it within the PRODUCTS scope.
 */
final class EntitlementPresenterDefinition extends Lambda<EntitlementPresenter>
        implements Function2<Scope, DefinitionParameters, EntitlementPresenter> {
   public static final EntitlementPresenterDefinition INSTANCE = new EntitlementPresenterDefinition();

   EntitlementPresenterDefinition() {
      super(2);
   }

   @Override
   public final EntitlementPresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      return new EntitlementPresenter();
   }
}
