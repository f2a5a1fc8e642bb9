/*
 * Supplies the alert dialog's message by returning the text captured at construction for whatever
 * dialog host is passed in, which it does not use.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class AlertMessageProvider extends Lambda implements Function1 {
   final String msg;

   AlertMessageProvider(String msg) {
      super(1);
      this.msg = msg;
   }

   public Object invoke(Object host) {
      return this.message((DialogHost)host);
   }

   public final String message(DialogHost dialogHost) {
      return this.msg;
   }
}
