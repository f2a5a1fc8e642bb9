/*
 * Validates and applies the name typed into the new-list dialog. If any watchlist already has that
 * name, an alert shows it. Otherwise a watchlist is created and selected, the picker is reopened,
 * and the optional success callback runs.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.Arrays;

final class CreateSubmitHandler extends Lambda implements Function1 {
   final WatchlistDialogs dialogs;

   CreateSubmitHandler(WatchlistDialogs dialogs) {
      super(1);
      this.dialogs = dialogs;
   }

   public Object invoke(Object listName) {
      return this.onSubmit((String)listName);
   }

   public final Boolean onSubmit(String listName) {
      boolean nameExists = WatchlistDialogs.nameExists(this.dialogs, listName);
      if(nameExists) {
         String message = String.format(StringResources.INSTANCE.getString(R.string.alert_watchlist_name_exists),
                 Arrays.copyOf(new Object[]{listName}, 1));
         WatchlistDialogs.showAlert(this.dialogs, message);
      } else {
         WatchlistItem newUserList = WatchlistManager.instance.createWatchlist(listName);
         // Selecting before reopening matters because showListDialog reads the selected watchlist,
         // so the new list appears marked in the picker.
         WatchlistManager.instance.selectWatchlist(newUserList);
         this.dialogs.showListDialog();
         Function0<Unit> onSuccess = this.dialogs.getOnSuccess();
         if(onSuccess != null) {
            onSuccess.invoke();
         }
      }

      // The result follows the check: false for a duplicate name, and true once the list has been
      // created and selected.
      return !nameExists;
   }
}
