/*
 * Supplies the rename dialog's title from a string resource; it holds no state, so one static
 * instance serves every dialog host, and the host argument is ignored.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class RenameTitleProvider extends Lambda implements Function1 {
   public static final RenameTitleProvider INSTANCE = new RenameTitleProvider();

   RenameTitleProvider() {
      super(1);
   }

   public Object invoke(Object host) {
      return this.title((DialogHost)host);
   }

   public final String title(DialogHost dialogHost) {
      return StringResources.INSTANCE.getString(R.string.watchlist_rename);
   }
}
