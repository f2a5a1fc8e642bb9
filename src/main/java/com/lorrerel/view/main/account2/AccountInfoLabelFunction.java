/*
 * Maps an InfoMakerText to its text, so that joinToString in AccountInfoUpdate can build the
 * account-info line from a list of values. One shared INSTANCE serves every call.
 */
package com.lorrerel.view.main.account2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.InfoMakerText;

final class AccountInfoLabelFunction extends Lambda implements Function1 {
   public static final AccountInfoLabelFunction INSTANCE = new AccountInfoLabelFunction();

   AccountInfoLabelFunction() {
      super(1);
   }

   public final CharSequence labelOf(InfoMakerText it) {
      return it.getText();
   }

   @Override
   public Object invoke(Object value) {
      // A non-InfoMakerText argument would fail this cast.
      return this.labelOf((InfoMakerText)value);
   }
}
