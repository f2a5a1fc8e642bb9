/*
 * Configures the confirmation dialog for deleting one watchlist. The message names the list.
 * Confirm hands the list and the lists snapshot to the deletion action, and cancel returns to the
 * picker. The dialog runs these later, so they use the values captured when it was built.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialogs.ConfirmDialog;

import java.util.List;

final class DeleteDialogBuilder extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final WatchlistItem watchlist;
   final WatchlistDialogs dialogs;

   DeleteDialogBuilder(WatchlistItem watchlist, List<WatchlistItem> allUserLists, WatchlistDialogs dialogs) {
      super(1);
      this.watchlist = watchlist;
      this.allUserLists = allUserLists;
      this.dialogs = dialogs;
   }

   public Object invoke(Object dialog) {
      this.build((ConfirmDialog)dialog);
      return Unit.INSTANCE;
   }

   public final void build(ConfirmDialog confirmDialog) {
      confirmDialog.message(new DeleteMessageProvider(this.watchlist));
      confirmDialog.onConfirm(new DeleteConfirmAction(this.watchlist, this.allUserLists, this.dialogs));
      confirmDialog.onCancel(new DeleteCancelAction(this.dialogs));
   }
}
