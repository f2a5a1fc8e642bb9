/*
 * Koin scope body for the "MARKET_OPERATION_ORDER_ENTRY" scope declared in InvestingModule. It
 * registers a single OrderEntryPresenter definition, whose construction is left to
 * OrderEntryPresenterDefinition until the scope asks for the presenter.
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

import com.lorrerel.investing.ui.orderentry.OrderEntryPresenter;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

final class MarketOrderEntryModule extends Lambda implements Function1 {
   public static final MarketOrderEntryModule INSTANCE = new MarketOrderEntryModule();

   MarketOrderEntryModule() {
      super(1);
   }

   // Declares the presenter as scoped and maps it in the module by its index key.
   public final void registerScopedServices(ScopeDSL scopeDsl) {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
      Function2 definition = (Function2)OrderEntryPresenterDefinition.INSTANCE;
      Kind kind = Kind.Scoped;
      Qualifier scopeQualifier = scopeDsl.getScopeQualifier();
      // With no secondary types, the presenter can be requested only as OrderEntryPresenter, not
      // through an interface or supertype.
      List secondaryTypes = CollectionsKt.emptyList();
      BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(OrderEntryPresenter.class), null, definition, kind, secondaryTypes);
      // The key combines the primary type, the absent qualifier and the scope qualifier, so the
      // same type can be registered in other scopes without clashing.
      String mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      // The scoped factory keeps one presenter per scope instance, created on the first request
      // and reused afterwards.
      ScopedInstanceFactory instanceFactory = new ScopedInstanceFactory<>(beanDefinition);
      // Override is off, so saving a second mapping under the same key makes Koin throw instead of
      // replacing the first.
      scopeDsl.getModule().saveMapping(mappingKey, (InstanceFactory)instanceFactory, false);
      new Pair<>(scopeDsl.getModule(), instanceFactory);
   }

   @Override
   public Object invoke(Object scope) {
      this.registerScopedServices((ScopeDSL)scope);
      return Unit.INSTANCE;
   }
}
