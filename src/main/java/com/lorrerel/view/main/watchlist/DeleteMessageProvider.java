/*
 * Builds the delete confirmation text by putting the watchlist's name into a format string
 * resource.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.Arrays;

final class DeleteMessageProvider extends Lambda implements Function1 {
   final WatchlistItem watchlist;

   DeleteMessageProvider(WatchlistItem watchlist) {
      super(1);
      this.watchlist = watchlist;
   }

   public Object invoke(Object host) {
      return this.message((DialogHost)host);
   }

   public final String message(DialogHost dialogHost) {
      // The name is read when the message is requested rather than at construction, so the text
      // uses whatever name the list has at display time.
      return String.format(StringResources.INSTANCE.getString(R.string.watchlist_remove),
              Arrays.copyOf(new Object[]{this.watchlist.getName()}, 1));
   }
}
