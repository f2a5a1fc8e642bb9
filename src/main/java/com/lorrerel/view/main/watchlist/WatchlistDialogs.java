/*
 * Coordinates the watchlist dialogs: a picker listing all watchlists, plus the new-list, rename,
 * delete-confirmation and alert dialogs opened from it. Each show method reads the current lists
 * and selection from WatchlistManager and builds its dialog through DialogManager with a builder
 * lambda that receives this object. Only a weak reference to the result is kept. The lambdas call
 * back into the static helpers here to check names, show alerts and reopen the picker, which is
 * how control returns to the list after each action. onSuccess and onDismiss are optional
 * callbacks set by the owner and run by those lambdas.
 */
package com.lorrerel.view.main.watchlist;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TextInputDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WatchlistDialogs {
   /**
    * Weak references keep track of open dialogs without holding them; dismissDialogs reads them
    * and skips any that are already gone.
    */
   private WeakReference<DialogHost> watchlistDialog;
   private WeakReference<DialogHost> newListDialog;
   private WeakReference<DialogHost> renameDialog;
   private WeakReference<DialogHost> deleteDialog;
   /**
    * Optional owner callbacks: onSuccess runs after a list is created, selected in the picker or
    * deleted while selected, and onDismiss runs after a rename; null means none is set.
    */
   private Function0<Unit> onSuccess;
   private Function0<Unit> onDismiss;

   // Accessors used by the dialog callbacks
   public static final String uniqueName(WatchlistDialogs watchlistDialogs, String baseName, int counter) {
      return watchlistDialogs.uniqueName(baseName, counter);
   }

   // Appends a counter to the base name, increasing it until no list has that name
   private final String uniqueName(String baseName, int counter) {
      // For example, with base List and existing lists List 1 and List 2, counter 1 finds List 1
      // taken, then List 2 taken, and returns List 3; each step queries the names afresh.
      String namedList = baseName + " " + counter;
      return this.nameExists(namedList) ? this.uniqueName(baseName, counter + 1) : namedList;
   }

   private final void showRenameDialog(int listPosition) {
      // The position from the picker is applied to this newly read sorted snapshot, so the two
      // refer to the same row only while the lists' order is unchanged.
      List allUserLists = WatchlistManager.instance.getSortedWatchlists();
      // The created dialog is stored weakly so that dismissDialogs can close it later.
      this.renameDialog = AnyExtensionKt.weakReference(DialogManager.createInputText$default(DialogManager.INSTANCE, false, new RenameDialogBuilder(allUserLists, listPosition, this), 1, null));
   }

   private final void showDeleteDialog(WatchlistItem watchlist) {
      List allUserLists = WatchlistManager.instance.getSortedWatchlists();
      // The list to delete comes from the picker's snapshot, while allUserLists is read fresh here
      // for choosing a replacement selection.
      this.deleteDialog = AnyExtensionKt.weakReference(DialogManager.createConfirmation$default(DialogManager.INSTANCE, false, new DeleteDialogBuilder(watchlist, allUserLists, this), 1, null));
   }

   /**
    * These static forwarders let the callback classes in this package reach the private methods of
    * a given instance.
    */
   public static final void showNewListDialog(WatchlistDialogs watchlistDialogs) {
      watchlistDialogs.showNewListDialog();
   }

   public static final void showRenameDialog(WatchlistDialogs watchlistDialogs, int listPosition) {
      watchlistDialogs.showRenameDialog(listPosition);
   }

   public static final void showDeleteDialog(WatchlistDialogs watchlistDialogs, WatchlistItem watchlist) {
      watchlistDialogs.showDeleteDialog(watchlist);
   }

   public static final void showAlert(WatchlistDialogs watchlistDialogs, String string) {
      watchlistDialogs.showAlert(string);
   }

   private final void showAlert(String string) {
      // Alerts are not recorded in any reference, so dismissDialogs never closes them.
      DialogManager.INSTANCE.createAlert(new ShowAlertBuilder(string));
   }

   public static final boolean nameExists(WatchlistDialogs watchlistDialogs, String listName) {
      return watchlistDialogs.nameExists(listName);
   }

   private final boolean nameExists(String listName) {
      // Names are collected from the manager on every call, so the check sees lists that were
      // created or renamed just before.
      Iterable<WatchlistItem> watchlists = WatchlistManager.instance.getSortedWatchlists();
      // collectionSizeOrDefault uses the collection's size as the capacity and falls back to 10
      // when the iterable is not a collection.
      Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(watchlists, 10));
      for (WatchlistItem watchlist : watchlists) {
         names.add(watchlist.getName());
      }
      // contains uses equals, so the match is exact and case-sensitive, and a null name matches a
      // list whose name is null.
      return names.contains(listName);
   }

   private final void showNewListDialog() {
      // A local builder that captures this instance, so every callback it installs can reopen the
      // picker or check names through it.
      final class NewListDialogBuilder extends Lambda implements Function1 {
         NewListDialogBuilder() {
            super(1);
         }

         public final void build(TextInputDialog textInputDialog) {
            textInputDialog.withTitle(CreateTitleProvider.INSTANCE);
            // The default name is worked out when the dialog asks for its text, not when the
            // builder is created.
            textInputDialog.withText(new CreateDefaultNameProvider(WatchlistDialogs.this));
            textInputDialog.withAutoFocus(CreateSelectAllProvider.INSTANCE);
            textInputDialog.withValidator(new CreateSubmitHandler(WatchlistDialogs.this));
            textInputDialog.onCancel(new CreateDismissAction(WatchlistDialogs.this));
         }

         @Override
         public Object invoke(Object dialog) {
            this.build((TextInputDialog) dialog);
            return Unit.INSTANCE;
         }
      }
      // Like the other show methods, this replaces any earlier reference, so only the most recent
      // new-list dialog can be dismissed.
      this.newListDialog = AnyExtensionKt.weakReference(DialogManager.createInputText$default(DialogManager.INSTANCE, false, new NewListDialogBuilder(), 1, null));
   }

   public final Function0<Unit> getOnSuccess() {
      return this.onSuccess;
   }

   public final void setOnSuccess(Function0<Unit> onSuccess) {
      this.onSuccess = onSuccess;
   }

   public final Function0<Unit> getOnDismiss() {
      return this.onDismiss;
   }

   public final void setOnDismiss(Function0<Unit> onDismiss) {
      this.onDismiss = onDismiss;
   }

   public final void showListDialog() {
      // The selection and the lists are read fresh each time, so reopening after any change shows
      // the current state, and the new picker replaces the stored reference.
      WatchlistItem selectedUser = WatchlistManager.instance.getSelectedWatchlist();
      List allUserLists = WatchlistManager.instance.getSortedWatchlists();
      this.watchlistDialog = AnyExtensionKt.weakReference(DialogManager.INSTANCE.createWatchlist(new ListDialogBuilder(allUserLists, selectedUser, this)));
   }

   public final void dismissDialogs() {
      // Each tracked dialog is dismissed if it is still reachable; a null field means that dialog
      // was never opened, and a cleared reference means it is already gone.
      WeakReference<DialogHost> reference = this.watchlistDialog;
      if(reference != null) {
         DialogHost dialog = reference.get();
         if(dialog != null) {
            dialog.dismiss();
         }
      }

      reference = this.newListDialog;
      if(reference != null) {
         DialogHost dialog = reference.get();
         if(dialog != null) {
            dialog.dismiss();
         }
      }

      reference = this.renameDialog;
      if(reference != null) {
         DialogHost dialog = reference.get();
         if(dialog != null) {
            dialog.dismiss();
         }
      }

      reference = this.deleteDialog;
      if(reference != null) {
         DialogHost dialog = reference.get();
         if(dialog != null) {
            dialog.dismiss();
         }
      }

   }
}
