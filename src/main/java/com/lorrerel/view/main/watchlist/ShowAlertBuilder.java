/*
 * Configures an alert dialog to show one message, supplied by a provider that returns the text
 * captured here.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class ShowAlertBuilder extends Lambda implements Function1 {
   final String msg;

   ShowAlertBuilder(String msg) {
      super(1);
      this.msg = msg;
   }

   public Object invoke(Object builder) {
      this.build((AlertDialogBuilder)builder);
      return Unit.INSTANCE;
   }

   public final void build(AlertDialogBuilder alertDialogBuilder) {
      // The mask 1 tells the Kotlin default-argument helper to use the default for the first
      // parameter, so the false passed there is not used.
      AlertDialogBuilder.message$default(alertDialogBuilder, false, new AlertMessageProvider(this.msg), 1, null);
   }
}
