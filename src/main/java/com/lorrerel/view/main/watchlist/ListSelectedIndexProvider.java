/*
 * Tells the picker which row to mark as selected by finding the selected watchlist in the snapshot
 * of lists.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.List;

final class ListSelectedIndexProvider extends Lambda implements Function0 {
   final List<WatchlistItem> allUserLists;
   final WatchlistItem selectedUser;

   ListSelectedIndexProvider(List<WatchlistItem> allUserLists, WatchlistItem selectedUser) {
      super(0);
      this.allUserLists = allUserLists;
      this.selectedUser = selectedUser;
   }

   public Object invoke() {
      return this.selectedIndex();
   }

   public final Integer selectedIndex() {
      // indexOf compares with equals and returns -1 when the selected list is null or is not in
      // the snapshot.
      return CollectionsKt.indexOf(this.allUserLists, this.selectedUser);
   }
}
