/*
 * Wires the watchlist picker to the lists and selection read when it was opened. Every callback
 * gets that same snapshot, so the positions the picker reports index into the rows it displays.
 * Create-new opens the new-list dialog, primary select makes a list selected, secondary select
 * opens rename, and tertiary select opens delete confirmation.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialog.WatchlistPickerDialog;

import java.util.List;

final class ListDialogBuilder extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final WatchlistItem selectedUser;
   final WatchlistDialogs dialogs;

   ListDialogBuilder(List<WatchlistItem> allUserLists, WatchlistItem selectedUser, WatchlistDialogs dialogs) {
      super(1);
      this.allUserLists = allUserLists;
      this.selectedUser = selectedUser;
      this.dialogs = dialogs;
   }

   public Object invoke(Object dialog) {
      this.build((WatchlistPickerDialog)dialog);
      return Unit.INSTANCE;
   }

   public final void build(WatchlistPickerDialog watchlistDialog) {
      watchlistDialog.setItems(new ListItemsProvider(this.allUserLists));
      watchlistDialog.setSelectedPosition(new ListSelectedIndexProvider(this.allUserLists, this.selectedUser));
      watchlistDialog.setOnCreateNewClick(new ListRefreshAction(this.dialogs));
      // The picker itself is passed in so that this handler can refresh its rows after changing
      // the selection.
      watchlistDialog.setOnPrimarySelect(new ListDeleteHandler(this.allUserLists, this.dialogs, watchlistDialog));
      watchlistDialog.setOnSecondarySelect(new ListRenameHandler(this.dialogs));
      watchlistDialog.setOnTertiarySelect(new ListSelectHandler(this.allUserLists, this.dialogs));
   }
}
