/*
 * Runs when the delete confirmation is cancelled: nothing is deleted, and the watchlist picker is
 * shown again through the shared dialogs object.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteCancelAction extends Lambda implements Function0 {
   final WatchlistDialogs dialogs;

   DeleteCancelAction(WatchlistDialogs dialogs) {
      super(0);
      this.dialogs = dialogs;
   }

   public Object invoke() {
      this.cancel();
      return Unit.INSTANCE;
   }

   public final void cancel() {
      this.dialogs.showListDialog();
   }
}
