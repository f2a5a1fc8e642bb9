/*
 * Koin scope body for the "PRODUCTS" scope named in InvestingModule. Each of its five presenter
 * definitions is stored in the scope's module under a key built from the presenter type and the
 * scope qualifier. Only definitions and their factories are stored here. Dependencies, such as the
 * EntitlementPresenter that ExploreProductsPresenter needs, are looked up when an instance is
 * requested, so registration order need not follow dependency order.
 */
package com.lorrerel.di;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

final class ProductsModule extends Lambda implements Function1 {
   public static final ProductsModule INSTANCE = new ProductsModule();

   ProductsModule() {
      super(1);
   }

   // Declares each presenter (scoped, or factory for ProductDocumentPresenter) and maps it in the module by its index key.
   public final void registerProductServices(ScopeDSL scopeDsl) {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
      Function2 definition = (Function2)EntitlementPresenterDefinition.INSTANCE;
      Kind kind = Kind.Scoped;
      Qualifier scopeQualifier = scopeDsl.getScopeQualifier();
      List secondaryTypes = CollectionsKt.emptyList();
      // With no qualifier and no secondary types, EntitlementPresenter can be requested only by
      // its exact class, which is how ExploreProductsPresenterDefinition asks for it.
      BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(EntitlementPresenter.class), null, definition, kind, secondaryTypes);
      // Keys in this block differ only by primary type, because the qualifier and scope qualifier
      // are the same for all five. Registering the same presenter class twice here would therefore
      // collide.
      String mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      // One EntitlementPresenter is kept per scope instance, and the explore presenter built in
      // the same scope receives exactly that one.
      ScopedInstanceFactory entitlementFactory = new ScopedInstanceFactory<>(beanDefinition);
      // Override is off, so a key collision throws from saveMapping rather than replacing the
      // earlier factory.
      scopeDsl.getModule().saveMapping(mappingKey, (InstanceFactory)entitlementFactory, false);
      new Pair<>(scopeDsl.getModule(), entitlementFactory);
      definition = (Function2)ExploreProductsPresenterDefinition.INSTANCE;
      kind = Kind.Scoped;
      scopeQualifier = scopeDsl.getScopeQualifier();
      secondaryTypes = CollectionsKt.emptyList();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(ExploreProductsPresenter.class), null, definition, kind, secondaryTypes);
      mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      ScopedInstanceFactory exploreProductsFactory = new ScopedInstanceFactory<>(beanDefinition);
      scopeDsl.getModule().saveMapping(mappingKey, (InstanceFactory)exploreProductsFactory, false);
      new Pair<>(scopeDsl.getModule(), exploreProductsFactory);
      definition = (Function2)DocumentsPresenterDefinition.INSTANCE;
      kind = Kind.Scoped;
      scopeQualifier = scopeDsl.getScopeQualifier();
      secondaryTypes = CollectionsKt.emptyList();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(DocumentsPresenter.class), null, definition, kind, secondaryTypes);
      mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      // Scoped like the others, so every ProductDocumentPresenter built in one scope wraps this
      // same DocumentsPresenter.
      ScopedInstanceFactory documentsFactory = new ScopedInstanceFactory<>(beanDefinition);
      scopeDsl.getModule().saveMapping(mappingKey, (InstanceFactory)documentsFactory, false);
      new Pair<>(scopeDsl.getModule(), documentsFactory);
      definition = (Function2)ProductDocumentPresenterDefinition.INSTANCE;
      Module module = scopeDsl.getModule();
      scopeQualifier = scopeDsl.getScopeQualifier();
      // Kind.Factory with a FactoryInstanceFactory caches nothing: each get in the scope runs
      // ProductDocumentPresenterDefinition again and yields a new presenter.
      kind = Kind.Factory;
      secondaryTypes = CollectionsKt.emptyList();
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(ProductDocumentPresenter.class), null, definition, kind, secondaryTypes);
      // The key is built from the same scope qualifier as the scoped entries, so this factory
      // still lives under this scope.
      mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeQualifier);
      FactoryInstanceFactory productDocumentFactory = new FactoryInstanceFactory<>(beanDefinition);
      module.saveMapping(mappingKey, (InstanceFactory)productDocumentFactory, false);
      new Pair<>(module, productDocumentFactory);
      definition = (Function2)ProductRequestsPresenterDefinition.INSTANCE;
      kind = Kind.Scoped;
      scopeQualifier = scopeDsl.getScopeQualifier();
      secondaryTypes = CollectionsKt.emptyList();
      // ProductRequestsPresenter has no dependencies, so its position in this list does not
      // matter.
      beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(ProductRequestsPresenter.class), null, definition, kind, secondaryTypes);
      mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      ScopedInstanceFactory productRequestsFactory = new ScopedInstanceFactory<>(beanDefinition);
      scopeDsl.getModule().saveMapping(mappingKey, (InstanceFactory)productRequestsFactory, false);
      new Pair<>(scopeDsl.getModule(), productRequestsFactory);
   }

   @Override
   public Object invoke(Object scope) {
      // The cast requires Koin to pass the ScopeDSL receiver; Unit is returned because the block
      // produces no value.
      this.registerProductServices((ScopeDSL)scope);
      return Unit.INSTANCE;
   }
}
