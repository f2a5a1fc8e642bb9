/*
 * Populates the products scope, which MainModule names PRODUCTS, with five presenters. Four are
 * scoped, giving one instance per open scope: EntitlementPresenter, ExploreProductsPresenter,
 * DocumentsPresenter and ProductRequestsPresenter. ProductDocumentPresenter is instead registered
 * with the factory kind, so it is rebuilt on each request while sharing the scoped
 * DocumentsPresenter. Every entry goes through the same steps: build the BeanDefinition, derive
 * its index key, wrap it in an instance factory and save it in the scope's module.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.ad.contract.ProductRequestsPresenter;
import com.lorrerel.view.main.ad.entitlement.ExploreProductsPresenter;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

final class ProductsModule extends Lambda implements Function1 {
   public static final ProductsModule INSTANCE = new ProductsModule();

   ProductsModule() {
      super(1);
   }

   /**
    * Registration only stores factories and nothing is built here. Even though
    * ExploreProductsPresenter and ProductDocumentPresenter depend on entries in the same scope,
    * the order of the blocks does not matter.
    */
   public final void defineProductsScope(ScopeDSL $this$scope) {
      Intrinsics.checkNotNullParameter($this$scope, "$this$scope");
      // EntitlementPresenter is created by AdViewModelDefinition; ExploreProductsPresenter below
      // resolves this scoped instance.
      Function2 entitlementDefinition = (Function2)AdViewModelDefinition.INSTANCE;
      Kind entitlementKind = Kind.Scoped;
      Qualifier entitlementScope = $this$scope.getScopeQualifier();
      List entitlementTypes = CollectionsKt.emptyList();
      // Unnamed, with no secondary types, so only a request for EntitlementPresenter itself within
      // this scope reaches it.
      BeanDefinition entitlementBean = new BeanDefinition<>(entitlementScope, Reflection.getOrCreateKotlinClass(EntitlementPresenter.class), null, entitlementDefinition, entitlementKind, entitlementTypes);
      // Key is class plus empty qualifier plus this scope's qualifier; a duplicate unnamed
      // EntitlementPresenter here would collide with it.
      String entitlementKey = BeanDefinitionKt.indexKey(entitlementBean.getPrimaryType(), null, $this$scope.getScopeQualifier());
      ScopedInstanceFactory entitlementFactory = new ScopedInstanceFactory<>(entitlementBean);
      $this$scope.getModule().saveMapping(entitlementKey, entitlementFactory, false);
      new Pair<>($this$scope.getModule(), entitlementFactory);

      Function2 exploreDefinition = (Function2)ProductsAdViewModelDefinition.INSTANCE;
      Kind exploreKind = Kind.Scoped;
      Qualifier exploreScope = $this$scope.getScopeQualifier();
      List exploreTypes = CollectionsKt.emptyList();
      // ExploreProductsPresenter is scoped like its dependency, so both live and end with the same
      // scope instance.
      BeanDefinition exploreBean = new BeanDefinition<>(exploreScope, Reflection.getOrCreateKotlinClass(ExploreProductsPresenter.class), null, exploreDefinition, exploreKind, exploreTypes);
      String exploreKey = BeanDefinitionKt.indexKey(exploreBean.getPrimaryType(), null, $this$scope.getScopeQualifier());
      ScopedInstanceFactory exploreFactory = new ScopedInstanceFactory<>(exploreBean);
      $this$scope.getModule().saveMapping(exploreKey, exploreFactory, false);
      new Pair<>($this$scope.getModule(), exploreFactory);

      Function2 documentsDefinition = (Function2)ProductsAdRepositoryDefinition.INSTANCE;
      Kind documentsKind = Kind.Scoped;
      Qualifier documentsScope = $this$scope.getScopeQualifier();
      List documentsTypes = CollectionsKt.emptyList();
      // DocumentsPresenter is scoped, so the per-request document presenters all share this single
      // object.
      BeanDefinition documentsBean = new BeanDefinition<>(documentsScope, Reflection.getOrCreateKotlinClass(DocumentsPresenter.class), null, documentsDefinition, documentsKind, documentsTypes);
      String documentsKey = BeanDefinitionKt.indexKey(documentsBean.getPrimaryType(), null, $this$scope.getScopeQualifier());
      ScopedInstanceFactory documentsFactory = new ScopedInstanceFactory<>(documentsBean);
      $this$scope.getModule().saveMapping(documentsKey, documentsFactory, false);
      new Pair<>($this$scope.getModule(), documentsFactory);

      // a new document presenter on every request
      Function2 productDocumentDefinition = (Function2)ProductsAdUseCaseDefinition.INSTANCE;
      Module productDocumentModule = $this$scope.getModule();
      Qualifier productDocumentScope = $this$scope.getScopeQualifier();
      // Factory kind, unlike the Scoped entries around it; the definition lambda is called on
      // every lookup.
      Kind productDocumentKind = Kind.Factory;
      List productDocumentTypes = CollectionsKt.emptyList();
      BeanDefinition productDocumentBean = new BeanDefinition<>(productDocumentScope, Reflection.getOrCreateKotlinClass(ProductDocumentPresenter.class), null, productDocumentDefinition, productDocumentKind, productDocumentTypes);
      // The key format is the same as for the scoped entries, so a lookup by type finds it the
      // same way.
      String productDocumentKey = BeanDefinitionKt.indexKey(productDocumentBean.getPrimaryType(), null, productDocumentScope);
      // FactoryInstanceFactory keeps no instance, matching the Factory kind set above.
      FactoryInstanceFactory productDocumentFactory = new FactoryInstanceFactory<>(productDocumentBean);
      productDocumentModule.saveMapping(productDocumentKey, productDocumentFactory, false);
      new Pair<>(productDocumentModule, productDocumentFactory);

      Function2 productRequestsDefinition = (Function2)ProductsAdModelDefinition.INSTANCE;
      Kind productRequestsKind = Kind.Scoped;
      Qualifier productRequestsScope = $this$scope.getScopeQualifier();
      List productRequestsTypes = CollectionsKt.emptyList();
      BeanDefinition productRequestsBean = new BeanDefinition<>(productRequestsScope, Reflection.getOrCreateKotlinClass(ProductRequestsPresenter.class), null, productRequestsDefinition, productRequestsKind, productRequestsTypes);
      String productRequestsKey = BeanDefinitionKt.indexKey(productRequestsBean.getPrimaryType(), null, $this$scope.getScopeQualifier());
      // ProductRequestsPresenter has no dependencies; the scoped factory builds one per scope on
      // first lookup.
      ScopedInstanceFactory productRequestsFactory = new ScopedInstanceFactory<>(productRequestsBean);
      $this$scope.getModule().saveMapping(productRequestsKey, productRequestsFactory, false);
      new Pair<>($this$scope.getModule(), productRequestsFactory);
   }

   @Override
   public Object invoke(Object scope) {
      // The cast relies on MainModule's scope call passing a ScopeDSL.
      this.defineProductsScope((ScopeDSL)scope);
      return Unit.INSTANCE;
   }
}
