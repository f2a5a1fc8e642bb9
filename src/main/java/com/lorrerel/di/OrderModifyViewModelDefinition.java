/*
 * Constructs a HotButtonPresenter from the Android context, an OrderPanelInfoMaker and an
 * OrderPresenter, all obtained through the calling scope. It runs when the order-modify scope
 * first asks for a HotButtonPresenter.
 */
package com.lorrerel.di;

import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.view.main.order.OrderPresenter;
import com.lorrerel.view.main.hotbutton.HotButtonPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrderModifyViewModelDefinition extends Lambda<HotButtonPresenter> implements Function2<Scope, ParametersHolder, HotButtonPresenter> {
   public static final OrderModifyViewModelDefinition INSTANCE = new OrderModifyViewModelDefinition();

   OrderModifyViewModelDefinition() {
      super(2);
   }

   @Override
   public final HotButtonPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // androidContext needs a Context registered with the container at startup and fails
      // otherwise; the two other dependencies are unnamed type lookups.
      return new HotButtonPresenter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (OrderPanelInfoMaker)scope.get(Reflection.getOrCreateKotlinClass(OrderPanelInfoMaker.class), null, null), (OrderPresenter)scope.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, null));
   }
}
