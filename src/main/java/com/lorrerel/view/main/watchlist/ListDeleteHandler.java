/*
 * Handles the picker's primary selection of a row by position. The watchlist at that position in
 * the snapshot becomes selected, the success callback runs, and the picker's rows are refreshed in
 * place rather than the picker being rebuilt.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialog.WatchlistPickerDialog;

import java.util.List;

final class ListDeleteHandler extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final WatchlistPickerDialog watchlistDialog;
   final WatchlistDialogs dialogs;

   ListDeleteHandler(List<WatchlistItem> allUserLists, WatchlistDialogs dialogs, WatchlistPickerDialog watchlistDialog) {
      super(1);
      this.allUserLists = allUserLists;
      this.dialogs = dialogs;
      this.watchlistDialog = watchlistDialog;
   }

   public Object invoke(Object listPosition) {
      this.onDelete(((Number)listPosition).intValue());
      return Unit.INSTANCE;
   }

   public final void onDelete(int listPosition) {
      // getOrNull returns null for a position outside the snapshot, such as 5 in a three-item
      // list; then nothing is selected, but the callback and the refresh still run.
      WatchlistItem watchlist = CollectionsKt.getOrNull(this.allUserLists, listPosition);
      if(watchlist != null) {
         WatchlistManager.instance.selectWatchlist(watchlist);
      }

      Function0<Unit> onSuccess = this.dialogs.getOnSuccess();
      if(onSuccess != null) {
         onSuccess.invoke();
      }

      this.watchlistDialog.refreshItems();
   }
}
