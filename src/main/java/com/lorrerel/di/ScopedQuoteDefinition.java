/*
 * A Koin scoped definition for InvestingDiscoverPresenter. When registered in the same scope as
 * ScopedQuoteDetailDefinition, the one instance it builds there is the one FilterPresenter and any
 * other requester in that scope receive.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.discover.InvestingDiscoverPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;

/**
 * Builds the InvestingDiscoverPresenter that FilterPresenter in ScopedQuoteDetailDefinition takes
 * third. Arguments: Router, then AccountMenuPresenter. parameters is unused beyond Intrinsics.checkNotNullParameter.
 */
final class ScopedQuoteDefinition extends Lambda<InvestingDiscoverPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingDiscoverPresenter> {
   /**
    * The lambda has no fields, so one shared instance serves every scope.
    */
   public static final ScopedQuoteDefinition INSTANCE = new ScopedQuoteDefinition();

   ScopedQuoteDefinition() {
      super(2);
   }

   @Override
   public final InvestingDiscoverPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // A null scope fails here, before either lookup is attempted.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Router is resolved before AccountMenuPresenter because Java evaluates arguments left to
      // right. Both lookups use a null qualifier and no parameters, so they pick the default
      // registrations.
      return new InvestingDiscoverPresenter((Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null), (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null));
   }
}
