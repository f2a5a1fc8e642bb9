/*
 * Validates and applies the name submitted in the rename dialog. If the name is used by any
 * watchlist, an alert is shown and the result is false. Otherwise the row at the captured position
 * is renamed through updateWatchlist, the picker reopens, the dismiss callback runs, and the
 * result is true.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.watchlist.WatchlistExtensionsKt;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.Arrays;
import java.util.List;

final class RenameSubmitHandler extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final int listPosition;
   final WatchlistDialogs dialogs;

   RenameSubmitHandler(WatchlistDialogs dialogs, List<WatchlistItem> allUserLists, int listPosition) {
      super(1);
      this.dialogs = dialogs;
      this.allUserLists = allUserLists;
      this.listPosition = listPosition;
   }

   public Object invoke(Object listName) {
      return this.onSubmit((String)listName);
   }

   public final Boolean onSubmit(String listName) {
      // The check covers every watchlist the manager returns, including the one at this position.
      boolean nameExists = WatchlistDialogs.nameExists(this.dialogs, listName);
      if(nameExists) {
         String message = String.format(StringResources.INSTANCE.getString(R.string.alert_watchlist_name_exists),
                 Arrays.copyOf(new Object[]{listName}, 1));
         WatchlistDialogs.showAlert(this.dialogs, message);
      } else {
         // Renaming goes through updateWatchlist with a name-setting action instead of calling
         // setName directly on the snapshot item.
         WatchlistExtensionsKt.updateWatchlist(this.allUserLists.get(this.listPosition), new RenameApplyAction(listName));
         this.dialogs.showListDialog();
         // After a rename the onDismiss callback runs, whereas creation and selection run
         // onSuccess.
         Function0<Unit> onDismiss = this.dialogs.getOnDismiss();
         if(onDismiss != null) {
            onDismiss.invoke();
         }
      }

      return !nameExists;
   }
}
