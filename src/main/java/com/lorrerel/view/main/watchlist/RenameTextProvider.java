/*
 * Gives the rename dialog its starting text: the current name of the watchlist at the captured
 * position, read each time the dialog asks for it.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class RenameTextProvider extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final int listPosition;

   RenameTextProvider(List<WatchlistItem> allUserLists, int listPosition) {
      super(1);
      this.allUserLists = allUserLists;
      this.listPosition = listPosition;
   }

   public Object invoke(Object host) {
      return this.text((DialogHost)host);
   }

   public final String text(DialogHost dialogHost) {
      String name = this.allUserLists.get(this.listPosition).getName();
      // A null name becomes an empty string, so this provider never returns null text.
      return name != null?name:"";
   }
}
