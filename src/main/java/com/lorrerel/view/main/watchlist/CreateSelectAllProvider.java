/*
 * Gives the new-list input dialog its auto-focus flag; it holds no state and answers true for
 * every host, so one static instance is reused.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class CreateSelectAllProvider extends Lambda implements Function1 {
   public static final CreateSelectAllProvider INSTANCE = new CreateSelectAllProvider();

   CreateSelectAllProvider() {
      super(1);
   }

   public Object invoke(Object host) {
      return this.selectAll((DialogHost)host);
   }

   public final Boolean selectAll(DialogHost dialogHost) {
      return true;
   }
}
