/*
 * Sets the watchlist it is applied to to the name captured at construction; the rename submit
 * handler passes it to updateWatchlist along with the chosen row.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;

final class RenameApplyAction extends Lambda implements Function1 {
   final String listName;

   RenameApplyAction(String listName) {
      super(1);
      this.listName = listName;
   }

   public Object invoke(Object watchlist) {
      this.rename((WatchlistItem)watchlist);
      return Unit.INSTANCE;
   }

   public final void rename(WatchlistItem it) {
      it.setName(this.listName);
   }
}
