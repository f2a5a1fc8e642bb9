/*
 * Produces the OrderTicketPresenter for the order entry scope, wiring in a MainRouter and an
 * OrderPresenter taken from that scope. It takes the same two dependencies as
 * OrderEntryControllerDefinition, so both presenters in one scope receive whatever instances the
 * scope resolves for those types.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.order.OrderPresenter;
import com.lorrerel.view.main.marketoperation.list.OrderTicketPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrderEntryInteractorDefinition extends Lambda<OrderTicketPresenter> implements Function2<Scope, ParametersHolder, OrderTicketPresenter> {
   public static final OrderEntryInteractorDefinition INSTANCE = new OrderEntryInteractorDefinition();

   OrderEntryInteractorDefinition() {
      super(2);
   }

   @Override
   public final OrderTicketPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookups use no qualifier, so any unnamed MainRouter or OrderPresenter the scope can reach
      // is the one injected.
      return new OrderTicketPresenter((MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (OrderPresenter)scope.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, null));
   }
}
