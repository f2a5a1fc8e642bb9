/*
 * Handles the picker's tertiary selection by opening delete confirmation for the chosen row,
 * unless that row is the only list left.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.List;

final class ListSelectHandler extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final WatchlistDialogs dialogs;

   ListSelectHandler(List<WatchlistItem> allUserLists, WatchlistDialogs dialogs) {
      super(1);
      this.allUserLists = allUserLists;
      this.dialogs = dialogs;
   }

   public Object invoke(Object listPosition) {
      this.onSelect(((Number)listPosition).intValue());
      return Unit.INSTANCE;
   }

   public final void onSelect(int listPosition) {
      // The position must lie within the snapshot; an index out of range throws here, before the
      // size check is reached.
      WatchlistItem selected = this.allUserLists.get(listPosition);
      // The last remaining list cannot be deleted
      if(this.allUserLists.size() > 1) {
         WatchlistDialogs.showDeleteDialog(this.dialogs, selected);
      } else {
         // With a single list left, the picker is reopened and an alert explains that the last
         // list cannot be removed, so some dialog stays open.
         this.dialogs.showListDialog();
         WatchlistDialogs.showAlert(this.dialogs, StringResources.INSTANCE.getString(R.string.alert_watchlist_delete_last_list));
      }

   }
}
