/*
 * Hands the picker its rows by returning the watchlist list captured at construction, as is,
 * without filtering or reordering, whatever dialog host is given.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ListItemsProvider extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;

   ListItemsProvider(List<WatchlistItem> allUserLists) {
      super(1);
      this.allUserLists = allUserLists;
   }

   public Object invoke(Object host) {
      return this.items((DialogHost)host);
   }

   public final List<WatchlistItem> items(DialogHost dialogHost) {
      return this.allUserLists;
   }
}
