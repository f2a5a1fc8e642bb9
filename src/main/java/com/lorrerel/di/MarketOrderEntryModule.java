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

import com.lorrerel.investing.ui.marketoperation.orderentry.OrderEntryPresenter;

import org.koin.a.c.BeanDefinition;
import org.koin.a.c.BeanDefinitionKt;
import org.koin.a.c.Kind;
import org.koin.a.e.InstanceFactory;
import org.koin.a.e.ScopedInstanceFactory;
import org.koin.a.g.Module;
import org.koin.a.i.Qualifier;
import org.koin.b.ScopeDSL;

/**
 * Scope block for MARKET_OPERATION_ORDER_ENTRY. It holds a single scoped OrderEntryPresenter.
 */
final class MarketOrderEntryModule extends Lambda implements Function1 {
   public static final MarketOrderEntryModule INSTANCE = new MarketOrderEntryModule();

   MarketOrderEntryModule() {
      super(1);
   }

   // Declares the presenter as scoped and maps it in the module by its index key.
   public final void registerScopedServices(ScopeDSL $this$scope) {
      Intrinsics.e($this$scope, "$this$scope");
      Function2 definition = (Function2)OrderEntryPresenterDefinition.INSTANCE;
      // Kind.Scoped goes with the ScopedInstanceFactory below. Turning this into a factory means
      // changing both, as ProductsModule does for ProductDocumentPresenter.
      Kind kind = Kind.Scoped;
      Qualifier scopeQualifier = $this$scope.a();
      List secondaryTypes = CollectionsKt.b();
      // The null after the class means the bean has no name of its own. The same null goes into
      // the key built next.
      BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.b(OrderEntryPresenter.class), null, definition, kind, secondaryTypes);
      String mappingKey = BeanDefinitionKt.a(beanDefinition.b(), null, $this$scope.a());
      ScopedInstanceFactory instanceFactory = new ScopedInstanceFactory<>(beanDefinition);
      Module.a($this$scope.b(), mappingKey, (InstanceFactory)instanceFactory, false, 4, null);
      new Pair<>($this$scope.b(), instanceFactory);
   }

   @Override
   public Object invoke(Object scope) {
      this.registerScopedServices((ScopeDSL)scope);
      return Unit.a;
   }
}
