/*
 * Runs when the rename dialog is cancelled: the list keeps its name, and the watchlist picker is
 * shown again through the shared dialogs object.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RenameDismissAction extends Lambda implements Function0 {
   final WatchlistDialogs dialogs;

   RenameDismissAction(WatchlistDialogs dialogs) {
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
