/*
 * Supplies the starting text of the new-list input dialog: a default list name made unique against
 * the names of the existing watchlists.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CreateDefaultNameProvider extends Lambda implements Function1 {
   final WatchlistDialogs dialogs;

   CreateDefaultNameProvider(WatchlistDialogs dialogs) {
      super(1);
      this.dialogs = dialogs;
   }

   public Object invoke(Object host) {
      return this.defaultName((DialogHost)host);
   }

   public final String defaultName(DialogHost dialogHost) {
      // The counter starts at 1, so if the base name were List and List 1 already existed, the
      // result would be List 2.
      return WatchlistDialogs.uniqueName(this.dialogs, StringResources.INSTANCE.getString(R.string.watchlist_default_list_name), 1);
   }
}
