/*
 * A Koin scoped definition that creates a TradingIdeasPresenter from a Router, the Android Context
 * and an AccountMenuPresenter. These are the same sources ScopedOrderEditDefinition uses, minus
 * the MarketOperationFormatter.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasPresenter;

/**
 * Builds a TradingIdeasPresenter, not what the class name suggests. parameters is never read
 * beyond Intrinsics.checkNotNullParameter.
 */
final class ScopedOrderViewModelDefinition extends Lambda<TradingIdeasPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TradingIdeasPresenter> {
   /**
    * The lambda holds no state, so this single instance can be invoked for any scope.
    */
   public static final ScopedOrderViewModelDefinition INSTANCE = new ScopedOrderViewModelDefinition();

   ScopedOrderViewModelDefinition() {
      super(2);
   }

   /**
    * The three constructor arguments are resolved in order: Router, context, then
    * AccountMenuPresenter. A missing Router or AccountMenuPresenter registration makes scope.get
    * throw before construction.
    */
   @Override
   public final TradingIdeasPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The null checks run first, so a bad call fails with "$this$scoped" or "it" in the message
      // before any lookup.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The middle argument comes from org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), not from a scope.b call.
      return new TradingIdeasPresenter((Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null), org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null));
   }
}
