package com.lorrerel.di;

import java.util.List;

import c.Pair;
import c.a.CollectionsKt;
import c.f.a.Function1;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;
import c.Unit;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

import org.koin.a.c.BeanDefinition;
import org.koin.a.c.BeanDefinitionKt;
import org.koin.a.c.Kind;
import org.koin.a.e.FactoryInstanceFactory;
import org.koin.a.e.InstanceFactory;
import org.koin.a.e.ScopedInstanceFactory;
import org.koin.a.g.Module;
import org.koin.a.i.Qualifier;
import org.koin.b.ScopeDSL;

/**
 * Scope block for PRODUCTS. It registers five presenters: four scoped and one factory.
 */
final class ProductsModule extends Lambda implements Function1 {
   public static final ProductsModule INSTANCE = new ProductsModule();

   ProductsModule() {
      super(1);
   }

   // Declares each presenter (scoped, or factory for ProductDocumentPresenter) and maps it in the module by its index key.
   public final void registerProductServices(ScopeDSL $this$scope) {
      Intrinsics.e($this$scope, "$this$scope");
      // Each block repeats the same steps: definition, kind, scope qualifier, bean, key, instance
      // factory, registration. In every block the kind and the instance factory class must agree.
      Function2 definition = (Function2)EntitlementPresenterDefinition.INSTANCE;
      Kind kind = Kind.Scoped;
      Qualifier scopeQualifier = $this$scope.a();
      List secondaryTypes = CollectionsKt.b();
      BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.b(EntitlementPresenter.class), null, definition, kind, secondaryTypes);
      String mappingKey = BeanDefinitionKt.a(beanDefinition.b(), null, $this$scope.a());
      ScopedInstanceFactory entitlementFactory = new ScopedInstanceFactory<>(beanDefinition);
      Module.a($this$scope.b(), mappingKey, (InstanceFactory)entitlementFactory, false, 4, null);
      new Pair<>($this$scope.b(), entitlementFactory);
      // ExploreProductsPresenter depends on the EntitlementPresenter registered above, and both
      // live in this scope.
      definition = (Function2)ExploreProductsPresenterDefinition.INSTANCE;
      kind = Kind.Scoped;
      scopeQualifier = $this$scope.a();
      secondaryTypes = CollectionsKt.b();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.b(ExploreProductsPresenter.class), null, definition, kind, secondaryTypes);
      mappingKey = BeanDefinitionKt.a(beanDefinition.b(), null, $this$scope.a());
      ScopedInstanceFactory exploreProductsFactory = new ScopedInstanceFactory<>(beanDefinition);
      Module.a($this$scope.b(), mappingKey, (InstanceFactory)exploreProductsFactory, false, 4, null);
      new Pair<>($this$scope.b(), exploreProductsFactory);
      // DocumentsPresenter is scoped, so every ProductDocumentPresenter built below shares one
      // instance per scope.
      definition = (Function2)DocumentsPresenterDefinition.INSTANCE;
      kind = Kind.Scoped;
      scopeQualifier = $this$scope.a();
      secondaryTypes = CollectionsKt.b();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.b(DocumentsPresenter.class), null, definition, kind, secondaryTypes);
      mappingKey = BeanDefinitionKt.a(beanDefinition.b(), null, $this$scope.a());
      ScopedInstanceFactory documentsFactory = new ScopedInstanceFactory<>(beanDefinition);
      Module.a($this$scope.b(), mappingKey, (InstanceFactory)documentsFactory, false, 4, null);
      new Pair<>($this$scope.b(), documentsFactory);
      // This block differs: it uses Kind.Factory with FactoryInstanceFactory, so
      // ProductDocumentPresenter is not kept per scope. The module and the scope qualifier are
      // read once and reused for the key and the registration.
      definition = (Function2)ProductDocumentPresenterDefinition.INSTANCE;
      Module module = $this$scope.b();
      scopeQualifier = $this$scope.a();
      kind = Kind.Factory;
      secondaryTypes = CollectionsKt.b();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.b(ProductDocumentPresenter.class), null, definition, kind, secondaryTypes);
      // The key uses the local scopeQualifier rather than a fresh read. It is the same value the
      // bean was built with.
      mappingKey = BeanDefinitionKt.a(beanDefinition.b(), null, scopeQualifier);
      FactoryInstanceFactory productDocumentFactory = new FactoryInstanceFactory<>(beanDefinition);
      Module.a(module, mappingKey, (InstanceFactory)productDocumentFactory, false, 4, null);
      new Pair<>(module, productDocumentFactory);
      // kind is reassigned in every block, so this block goes back to Kind.Scoped instead of
      // inheriting the factory kind from the block above.
      definition = (Function2)ProductRequestsPresenterDefinition.INSTANCE;
      kind = Kind.Scoped;
      scopeQualifier = $this$scope.a();
      secondaryTypes = CollectionsKt.b();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.b(ProductRequestsPresenter.class), null, definition, kind, secondaryTypes);
      mappingKey = BeanDefinitionKt.a(beanDefinition.b(), null, $this$scope.a());
      ScopedInstanceFactory productRequestsFactory = new ScopedInstanceFactory<>(beanDefinition);
      Module.a($this$scope.b(), mappingKey, (InstanceFactory)productRequestsFactory, false, 4, null);
      new Pair<>($this$scope.b(), productRequestsFactory);
   }

   @Override
   public Object invoke(Object scope) {
      this.registerProductServices((ScopeDSL)scope);
      return Unit.a;
   }
}
