/*
 * Handles the picker's secondary selection: the boxed row position is unwrapped to an int and
 * passed on to open the rename dialog for that row.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListRenameHandler extends Lambda implements Function1 {
   final WatchlistDialogs dialogs;

   ListRenameHandler(WatchlistDialogs dialogs) {
      super(1);
      this.dialogs = dialogs;
   }

   public Object invoke(Object listPosition) {
      this.onRename(((Number)listPosition).intValue());
      return Unit.INSTANCE;
   }

   public final void onRename(int listPosition) {
      WatchlistDialogs.showRenameDialog(this.dialogs, listPosition);
   }
}
