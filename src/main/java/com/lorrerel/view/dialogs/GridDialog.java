/*
 * Shows a dialog with a grid of selectable options, each a title string resource, an icon resource
 * and a callback. The constructor sets defaults and then runs the caller's init lambda, which uses
 * addItem and setMessage to fill the item list and title message. show builds a fresh Android
 * Dialog and turns items into SimpleAdapter rows keyed by textKey and iconKey. A tap invokes that
 * item's callback and dismisses, while any cancel (back, outside touch or dismiss()) runs
 * onCancel. The stored state is only read and written through the DialogHost accessors.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogIconSelectBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.resources.StringResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid dialog view with predefined options to select
 */
public final class GridDialog implements DialogHost {
   /**
    * List item attributes
    */
   public static final class ListItem {

      /**
       * titleResId is turned into text through StringResources when the grid is populated, and
       * iconResId is passed to SimpleAdapter as the image for each cell.
       */
      private final int titleResId;
      private final int iconResId;
      private final Function0<Unit> onPressEvent;

      public ListItem(int titleResId, int iconResId, Function0<Unit> onPressEvent) {
         super();
         this.titleResId = titleResId;
         this.iconResId = iconResId;
         this.onPressEvent = onPressEvent;
      }

      public final int getTitleResId() {
         return ListItem.this.titleResId;
      }

      public final int getIconResId() {
         return ListItem.this.iconResId;
      }

      public final Function0<Unit> getOnPressEvent() {
         return ListItem.this.onPressEvent;
      }

      /**
       * Items are equal only when both resource ids match and the callbacks are equal; a lambda
       * that does not override equals compares by identity, so two items built with separate
       * lambdas differ.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            if (!(other instanceof ListItem)) {
               return false;
            } else {
               ListItem item = (ListItem)other;
               if (ListItem.this.titleResId != item.titleResId) {
                  return false;
               } else if (ListItem.this.iconResId != item.iconResId) {
                  return false;
               } else {
                  // A null onPressEvent makes equals and hashCode throw NullPointerException,
                  // since the constructor does not check it.
                  return ListItem.this.onPressEvent.equals(item.onPressEvent);
               }
            }
         }
      }

      public int hashCode() {
         // Integer.hashCode returns the value itself, so titleResId 1 and iconResId 2 give (1 * 31
         // + 2) * 31 = 1023, plus the callback's hash.
         return (Integer.hashCode(ListItem.this.titleResId) * 31 + Integer.hashCode(ListItem.this.iconResId)) * 31 + ListItem.this.onPressEvent.hashCode();
      }

      public String toString() {
         return "Item(titleResId=" + ListItem.this.titleResId + ", iconResId=" + ListItem.this.iconResId + ", onPressEvent=" + ListItem.this.onPressEvent + ")";
      }
   }

   public static final class Companion {

      private Companion() {
      }

   }

   public static final Companion Companion = new Companion();

   /**
    * Title text key for list
    */
   private final String textKey;

   /**
    * Icon key for list
    */
   private final String iconKey;

   /**
    * Internal dialog
    */
   private Dialog dialog;

   /**
    * Dialog state
    */
   private DialogState state;

   /**
    * Items list
    */
   private final List<ListItem> items;

   /**
    * On cancel event
    */
   private Function0<Unit> onCancel;

   /**
    * Message displayed
    */
   private String message;

   /**
    * Constructor
    * @param init Init lambda
    */
   public GridDialog(final @NonNull Function1<? super GridDialog, Unit> init) {
      // These keys must match between the row maps in populateItems and the from-array given to
      // SimpleAdapter, or cells stay empty.
      this.textKey = "text";
      this.iconKey = "icon";
      this.state = DialogState.NONE;
      this.items = new ArrayList<>();
      this.onCancel = () -> Unit.INSTANCE;
      this.message = "";

      // init runs last so the defaults above are in place before the caller adds items or sets the
      // message, and anything it sets overrides them.
      init.invoke(this);
   }

   /**
    * Adds an item to the grid
    *
    * @param init Item factory
    * @return Self instance
    */
   public GridDialog addItem(final @NonNull Function1<? super DialogHost, ListItem> init) {
      // Items keep insertion order, which fixes each one's grid position and therefore the click
      // index that selects it.
      this.items.add(init.invoke(this));
      return this;
   }

   /**
    * Update message
    *
    * @param init Message
    * @return Self instance
    */
   public GridDialog setMessage(final @NonNull Function1<? super DialogHost, String> init) {
      this.message = init.invoke(this);
      return this;
   }

   @Override
   public Dialog getDialog() {
      return dialog;
   }

   public void setDialog(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
   }

   @Override
   public void setState(@NonNull DialogState state) {
      this.state = state;
   }

   @Override
   public DialogState getState() {
      return state;
   }

   @Override
   public void show(@NonNull WeakReference<Context> weakContext) {
      // retrieve context
      final @Nullable Context context;

      context = weakContext.get();

      // The context is held weakly; if it has been collected, show does nothing and the dialog
      // field keeps any earlier value.
      if (context == null) {
         return;
      }

      // create dialog
      final Dialog dialog;
      final DialogIconSelectBinding binding;

      dialog = new Dialog(context, R.style.AlertDialogStyle);
      binding = DialogIconSelectBinding.inflate(dialog.getLayoutInflater());
      // Touching outside cancels rather than dismisses, so it reaches the cancel listener and
      // onCancel.
      dialog.setCanceledOnTouchOutside(true);

      final @Nullable Window window = dialog.getWindow();

      // make background transparent
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      // apply binding
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      dialog.setContentView(binding.getRoot());

      // display title message
      binding.txtTitle.setVisibility((message.length() > 0) ? View.VISIBLE : View.GONE);
      binding.txtTitle.setText(message);

      // apply grid content
      populateItems(context, dialog);

      // a single item takes one column
      if (items.size() == 1) {
         binding.listItem.setNumColumns(1);
      }

      // set on item click listener
      binding.listItem.setOnItemClickListener((adapterView, view, index, __) -> {
         // selected item
         final ListItem listItem = items.get(index);

         // trigger event
         listItem.getOnPressEvent().invoke();

         // kill dialog
         dialog.dismiss();
      });

      // define on cancel event
      dialog.setOnCancelListener((__) -> {
         // trigger on cancel event
         this.onCancel.invoke();
      });

      // update dialog properties
      setDialog(dialog);

      final @Nullable Dialog internalDialog = getDialog();

      // show dialog
      if (internalDialog != null) {
         internalDialog.show();
      }
   }

   @Override
   public boolean isShowing() {
      final @Nullable Dialog dialog = getDialog();

      // Returns false before the first show, since no dialog exists yet.
      return (dialog != null) && dialog.isShowing();
   }

   @Override
   public void dismiss() {
      final @Nullable Dialog dialog = getDialog();

      if (dialog != null) {
         // cancel is used instead of dismiss so the cancel listener runs and onCancel fires.
         dialog.cancel();
      }
   }

   @Override
   public void wrapContentHeight() {
      DialogHost.DefaultImpls.wrapContentHeight(this);
   }

   @Override
   public void applySecureFlag() {
      DialogHost.DefaultImpls.applySecureFlag(this);
   }

   /**
    * Populates items with predefined content
    *
    * @param context Context reference
    * @param dialog Internal dialog target
    */
   private void populateItems(final Context context, final Dialog dialog) {
      // populate items
      final List<Map<String, Object>> populated = new ArrayList<Map<String, Object>>(items.size());

      // The loop-local items holds the list size and shadows the field, which is why the list is
      // reached through GridDialog.this and this.
      for (int index = 0, items = GridDialog.this.items.size(); index < items; ++index) {
         final Map<String, Object> datum = new HashMap<>();

         // Each row map holds the resolved title string under textKey and the icon resource id,
         // boxed as an Integer, under iconKey.
         datum.put(textKey, StringResources.INSTANCE.getString(this.items.get(index).getTitleResId()));
         datum.put(iconKey, this.items.get(index).getIconResId());

         populated.add(datum);
      }

      // bind content
      final SimpleAdapter adapter = new SimpleAdapter(context, populated, R.layout.element_icon_select,
              new String[]{this.textKey, this.iconKey},
              new int[]{R.id.txtTitle, R.id.imgIcon});
      final GridView listView = dialog.findViewById(R.id.listItem);

      // apply adapter
      listView.setAdapter(adapter);
   }
}
