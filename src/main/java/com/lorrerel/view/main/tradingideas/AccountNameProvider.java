/*
 * A one-argument Kotlin function that returns the symbol name of the object
 * TradingIdeaPresenter.getAccount returns for the stored presenter. The DialogHost receiver only
 * has to be non-null; its value plays no part in the result.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class AccountNameProvider extends Lambda implements Function1 {
   final TradingIdeaPresenter presenter;

   AccountNameProvider(TradingIdeaPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public final String accountName(DialogHost account) {
      Intrinsics.checkNotNullParameter(account, "$this$account");
      return TradingIdeaPresenter.getAccount(this.presenter).getSymbolName();
   }

   @Override
   public Object invoke(Object host) {
      return this.accountName((DialogHost)host);
   }
}
