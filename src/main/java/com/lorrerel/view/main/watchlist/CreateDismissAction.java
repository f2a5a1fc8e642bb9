/*
 * Runs when the new-list input dialog is cancelled and takes the user back to the watchlist picker
 * by reopening it through the shared dialogs object.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreateDismissAction extends Lambda implements Function0 {
   final WatchlistDialogs dialogs;

   CreateDismissAction(WatchlistDialogs dialogs) {
      super(0);
      this.dialogs = dialogs;
   }

   public Object invoke() {
      this.refresh();
      return Unit.INSTANCE;
   }

   public final void refresh() {
      this.dialogs.showListDialog();
   }
}
