package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.investing.ui.marketoperation.orderentry.OrderEntryPresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for OrderEntryPresenter. MarketOrderEntryModule registers it, and
 * InvestingModule ties that block to MARKET_OPERATION_ORDER_ENTRY.
 */
final class OrderEntryPresenterDefinition extends Lambda<OrderEntryPresenter>
        implements Function2<Scope, DefinitionParameters, OrderEntryPresenter> {
   public static final OrderEntryPresenterDefinition INSTANCE = new OrderEntryPresenterDefinition();

   OrderEntryPresenterDefinition() {
      super(2);
   }

   @Override
   public final OrderEntryPresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      // All three dependencies come from the scope the presenter is created in. The definition
      // parameters are not read.
      OrderEntry orderEntry = (OrderEntry)$this$scoped.b(Reflection.b(OrderEntry.class), null, null);
      Router router = (Router)$this$scoped.b(Reflection.b(Router.class), null, null);
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)$this$scoped.b(Reflection.b(AccountMenuPresenter.class), null, null);
      return new OrderEntryPresenter(orderEntry, router, accountMenuPresenter);
   }
}
