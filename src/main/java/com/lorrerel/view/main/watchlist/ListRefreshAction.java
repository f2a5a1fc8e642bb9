/*
 * Runs when the picker's create-new action is used and opens the new-list input dialog through the
 * shared dialogs object, which records it so it can be dismissed later.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ListRefreshAction extends Lambda implements Function0 {
   final WatchlistDialogs dialogs;

   ListRefreshAction(WatchlistDialogs dialogs) {
      super(0);
      this.dialogs = dialogs;
   }

   public Object invoke() {
      this.refresh();
      return Unit.INSTANCE;
   }

   public final void refresh() {
      WatchlistDialogs.showNewListDialog(this.dialogs);
   }
}
