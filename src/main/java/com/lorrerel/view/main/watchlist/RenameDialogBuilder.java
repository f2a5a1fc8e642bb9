/*
 * Configures the text input dialog that renames the watchlist at one position of a lists snapshot.
 * The title and the auto-focus flag come from shared instances, and the starting text is that
 * list's current name. Submitting validates the name and renames the list, and cancelling reopens
 * the picker.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.view.dialogs.TextInputDialog;

import java.util.List;

final class RenameDialogBuilder extends Lambda implements Function1 {
   final List<WatchlistItem> allUserLists;
   final int listPosition;
   final WatchlistDialogs dialogs;

   RenameDialogBuilder(List<WatchlistItem> allUserLists, int listPosition, WatchlistDialogs dialogs) {
      super(1);
      this.allUserLists = allUserLists;
      this.listPosition = listPosition;
      this.dialogs = dialogs;
   }

   public Object invoke(Object dialog) {
      this.build((TextInputDialog)dialog);
      return Unit.INSTANCE;
   }

   public final void build(TextInputDialog textInputDialog) {
      textInputDialog.withTitle(RenameTitleProvider.INSTANCE);
      // The text provider and the submit handler get the same snapshot and position, so the name
      // being edited and the list being renamed are always the same row.
      textInputDialog.withText(new RenameTextProvider(this.allUserLists, this.listPosition));
      textInputDialog.withAutoFocus(RenameSelectAllProvider.INSTANCE);
      textInputDialog.withValidator(new RenameSubmitHandler(this.dialogs, this.allUserLists, this.listPosition));
      textInputDialog.onCancel(new RenameDismissAction(this.dialogs));
   }
}
