/*
 * Populates the scope that MainModule names MARKET_OPERATION_ORDER_ENTRY with three scoped
 * presenters: OrderTicketPresenter, MarketOperationPresenter and QuoteSnapshotPresenter. Each
 * registration follows the same steps: build a BeanDefinition bound to the scope qualifier, derive
 * its index key, wrap it in a ScopedInstanceFactory and save that factory in the module that owns
 * the scope. The construction logic itself lives in the three OrderEntry definition singletons.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.marketoperation.list.OrderTicketPresenter;
import com.lorrerel.view.main.marketoperation2.MarketOperationPresenter;
import com.lorrerel.view.main.snapshot.QuoteSnapshotPresenter;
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
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

final class OrderEntryModule extends Lambda implements Function1 {
   public static final OrderEntryModule INSTANCE = new OrderEntryModule();

   OrderEntryModule() {
      super(1);
   }

   /**
    * Only factories are stored here and nothing is constructed, so the order of the three blocks
    * does not affect how the presenters later resolve their dependencies.
    */
   public final void defineOrderEntryScope(ScopeDSL scopeDsl) {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
      Function2 ticketDefinition = (Function2)OrderEntryInteractorDefinition.INSTANCE;
      Kind ticketKind = Kind.Scoped;
      Qualifier ticketScope = scopeDsl.getScopeQualifier();
      List ticketTypes = CollectionsKt.emptyList();
      // A null qualifier and an empty secondary-type list make the presenter reachable only by its
      // own class, with no name.
      BeanDefinition ticketBean = new BeanDefinition<>(ticketScope, Reflection.getOrCreateKotlinClass(OrderTicketPresenter.class), null, ticketDefinition, ticketKind, ticketTypes);
      // The key joins the class, the absent qualifier and the scope qualifier, so the same class
      // could be registered under another scope without a clash.
      String ticketKey = BeanDefinitionKt.indexKey(ticketBean.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      // The scoped factory builds on the first request within a scope instance and returns that
      // same object on later requests there.
      ScopedInstanceFactory ticketFactory = new ScopedInstanceFactory<>(ticketBean);
      // Passing false as the override flag means this key is not meant to replace an existing
      // mapping in the module.
      scopeDsl.getModule().saveMapping(ticketKey, ticketFactory, false);
      new Pair<>(scopeDsl.getModule(), ticketFactory);

      Function2 operationDefinition = (Function2)OrderEntryControllerDefinition.INSTANCE;
      Kind operationKind = Kind.Scoped;
      Qualifier operationScope = scopeDsl.getScopeQualifier();
      List operationTypes = CollectionsKt.emptyList();
      // Same steps for MarketOperationPresenter, again unnamed and scoped to this qualifier.
      BeanDefinition operationBean = new BeanDefinition<>(operationScope, Reflection.getOrCreateKotlinClass(MarketOperationPresenter.class), null, operationDefinition, operationKind, operationTypes);
      String operationKey = BeanDefinitionKt.indexKey(operationBean.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      ScopedInstanceFactory operationFactory = new ScopedInstanceFactory<>(operationBean);
      scopeDsl.getModule().saveMapping(operationKey, operationFactory, false);
      new Pair<>(scopeDsl.getModule(), operationFactory);

      Function2 snapshotDefinition = (Function2)OrderEntryFormDefinition.INSTANCE;
      Kind snapshotKind = Kind.Scoped;
      Qualifier snapshotScope = scopeDsl.getScopeQualifier();
      List snapshotTypes = CollectionsKt.emptyList();
      // Third registration, for QuoteSnapshotPresenter; its key differs from the other two only by
      // class.
      BeanDefinition snapshotBean = new BeanDefinition<>(snapshotScope, Reflection.getOrCreateKotlinClass(QuoteSnapshotPresenter.class), null, snapshotDefinition, snapshotKind, snapshotTypes);
      String snapshotKey = BeanDefinitionKt.indexKey(snapshotBean.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      ScopedInstanceFactory snapshotFactory = new ScopedInstanceFactory<>(snapshotBean);
      scopeDsl.getModule().saveMapping(snapshotKey, snapshotFactory, false);
      new Pair<>(scopeDsl.getModule(), snapshotFactory);
   }

   @Override
   public Object invoke(Object scope) {
      // Receives the ScopeDSL that MainModule's scope call creates for this qualifier.
      this.defineOrderEntryScope((ScopeDSL)scope);
      return Unit.INSTANCE;
   }
}
