/*
 * Koin scoped definition body for OrderEntryPresenter, registered by MarketOrderEntryModule under
 * the order-entry scope. Each time that scope needs a new presenter, it resolves the OrderEntry,
 * Router and AccountMenuPresenter reachable from the scope and constructs the presenter with them.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.investing.ui.orderentry.OrderEntryPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrderEntryPresenterDefinition extends Lambda<OrderEntryPresenter>
        implements Function2<Scope, ParametersHolder, OrderEntryPresenter> {
   public static final OrderEntryPresenterDefinition INSTANCE = new OrderEntryPresenterDefinition();

   OrderEntryPresenterDefinition() {
      super(2);
   }

   @Override
   public final OrderEntryPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Unqualified lookups with no parameters use whatever binding is visible for each type; a
      // missing one aborts construction with a Koin error.
      OrderEntry orderEntry = (OrderEntry)scope.get(Reflection.getOrCreateKotlinClass(OrderEntry.class), null, null);
      Router router = (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
      return new OrderEntryPresenter(orderEntry, router, accountMenuPresenter);
   }
}
