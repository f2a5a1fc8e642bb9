/*
 * A Koin scoped definition that builds a TradingIdeaPresenter from a Router, the Android Context,
 * an AccountMenuPresenter and a MarketOperationFormatter, all drawn from the scope it is given.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.dialogs.TradingIdeaPresenter;

/**
 * It implements Function2 of scope and parameters, which is the shape Koin calls for a definition,
 * and super(2) records that arity in Lambda.
 */
final class ScopedOrderEditDefinition extends Lambda<TradingIdeaPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TradingIdeaPresenter> {
   /**
    * The lambda has no fields, so one shared instance serves every invocation.
    */
   public static final ScopedOrderEditDefinition INSTANCE = new ScopedOrderEditDefinition();

   ScopedOrderEditDefinition() {
      super(2);
   }

   /**
    * Arguments are evaluated left to right, so Router is resolved before the context and the two
    * remaining lookups, and any missing registration throws before anything is created.
    */
   @Override
   public final TradingIdeaPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The labels checked here match the other scoped definitions, while the factory and
      // viewModel definitions use different ones.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Four arguments in constructor order: Router, the ModuleExtKt.androidContext(scope) value, AccountMenuPresenter,
      // MarketOperationFormatter.
      return new TradingIdeaPresenter((Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null), org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null), (MarketOperationFormatter)scope.get(Reflection.getOrCreateKotlinClass(MarketOperationFormatter.class), null, null));
   }
}
