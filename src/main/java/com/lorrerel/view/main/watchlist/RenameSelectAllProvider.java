/*
 * Gives the rename input dialog its auto-focus flag; it holds no state and answers true for every
 * host, so one static instance is reused.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class RenameSelectAllProvider extends Lambda implements Function1 {
   public static final RenameSelectAllProvider INSTANCE = new RenameSelectAllProvider();

   RenameSelectAllProvider() {
      super(1);
   }

   public Object invoke(Object host) {
      return this.selectAll((DialogHost)host);
   }

   public final Boolean selectAll(DialogHost dialogHost) {
      return true;
   }
}
