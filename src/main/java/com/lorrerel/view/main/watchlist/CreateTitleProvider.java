/*
 * Supplies the title of the new-list input dialog from a string resource; it holds no state, so
 * one static instance serves every dialog host, and the host argument is ignored.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CreateTitleProvider extends Lambda implements Function1 {
   public static final CreateTitleProvider INSTANCE = new CreateTitleProvider();

   CreateTitleProvider() {
      super(1);
   }

   public Object invoke(Object host) {
      return this.title((DialogHost)host);
   }

   public final String title(DialogHost dialogHost) {
      return StringResources.INSTANCE.getString(R.string.watchlist_list_name);
   }
}
