/*
 * Carries out a confirmed watchlist deletion. It keeps the list to delete and the snapshot of all
 * lists that was taken when the confirmation was built. When that list is the selected one, the
 * selection moves first and the success callback runs; then the list is deleted and the picker
 * reopens.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.List;

final class DeleteConfirmAction extends Lambda implements Function0 {
   final List<WatchlistItem> allUserLists;
   final WatchlistItem watchlist;
   final WatchlistDialogs dialogs;

   DeleteConfirmAction(WatchlistItem watchlist, List<WatchlistItem> allUserLists, WatchlistDialogs dialogs) {
      super(0);
      this.watchlist = watchlist;
      this.allUserLists = allUserLists;
      this.dialogs = dialogs;
   }

   public Object invoke() {
      this.confirm();
      return Unit.INSTANCE;
   }

   public final void confirm() {
      // Deleting the selected list: select the first list that is not selected
      if(this.watchlist.isSelected()) {
         WatchlistItem newUserList = null;
         for(WatchlistItem candidate : this.allUserLists) {
            if(!candidate.isSelected()) {
               newUserList = candidate;
               break;
            }
         }

         // If every list in the snapshot reports itself selected, no replacement is found and the
         // selection is left as it is.
         if(newUserList != null) {
            WatchlistManager.instance.selectWatchlist(newUserList);
         }

         Function0<Unit> onSuccess = this.dialogs.getOnSuccess();
         if(onSuccess != null) {
            onSuccess.invoke();
         }
      }

      // Deletion happens after any reselection, and the picker reopened next reads fresh lists and
      // selection from the manager, so the deleted list no longer appears as selected.
      WatchlistManager.instance.deleteWatchlist(this.watchlist);
      this.dialogs.showListDialog();
   }
}
