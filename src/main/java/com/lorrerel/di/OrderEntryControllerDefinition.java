/*
 * Builds a MarketOperationPresenter from a MainRouter and an OrderPresenter that it resolves
 * through the calling scope. OrderEntryModule registers it as a scoped definition, so the
 * container calls invoke at most once for each open scope and then reuses the result.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.order.OrderPresenter;
import com.lorrerel.view.main.marketoperation2.MarketOperationPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrderEntryControllerDefinition extends Lambda<MarketOperationPresenter> implements Function2<Scope, ParametersHolder, MarketOperationPresenter> {
   public static final OrderEntryControllerDefinition INSTANCE = new OrderEntryControllerDefinition();

   OrderEntryControllerDefinition() {
      // Arity 2 matches Function2's two inputs: the scope and the parameter holder.
      super(2);
   }

   @Override
   public final MarketOperationPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Both lookups are by type only, with no qualifier and no parameters, and resolution throws
      // if the scope cannot supply either type.
      return new MarketOperationPresenter((MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (OrderPresenter)scope.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, null));
   }
}
