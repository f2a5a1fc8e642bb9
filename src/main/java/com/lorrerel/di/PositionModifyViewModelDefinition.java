/*
 * Builds the position-modify OrderPresenter from a PositionModifyController and a
 * PositionInfoProvider resolved through the calling scope. PositionModifyModule registers it as
 * scoped, so each scope instance runs this once.
 */
package com.lorrerel.di;

import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.view.main.order.PositionModifyController;
import com.lorrerel.view.main.positionmodify.OrderPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class PositionModifyViewModelDefinition extends Lambda<OrderPresenter> implements Function2<Scope, ParametersHolder, OrderPresenter> {
   public static final PositionModifyViewModelDefinition INSTANCE = new PositionModifyViewModelDefinition();

   PositionModifyViewModelDefinition() {
      super(2);
   }

   @Override
   public final OrderPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The return type is the positionmodify OrderPresenter; dependencies are fetched by type
      // only, without qualifier or parameters, and throw if unresolved.
      return new OrderPresenter((PositionModifyController)scope.get(Reflection.getOrCreateKotlinClass(PositionModifyController.class), null, null), (PositionInfoProvider)scope.get(Reflection.getOrCreateKotlinClass(PositionInfoProvider.class), null, null));
   }
}
