/*
 * Binds HeaderItem entries into selectable rows and tracks selection through a
 * SelectionExpansionController set to allow multiple selections. A full bind attaches the row
 * container to the controller under the item's hashCode; then the holder sets the title from the
 * item's value function and installs a click listener. The listener toggles that same key and
 * calls onClick with index 0 and the item. A flag shared by the whole delegate lets the configured
 * position be clicked in code once, only when isTablet$default returns true.
 */
package com.lorrerel.view.selectable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.SettingSectionBinding;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.SelectionExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.AnyExtensionKt;

import java.util.List;

public final class SelectableItemDelegate implements ViewHolderBinder {
   /**
    * Adapter position that the holder compares with its own position to decide the one-time
    * automatic click.
    */
   private final int position;
   private final Function2<Integer, ListItem<?>, Unit> onClick;
   private final SelectionExpansionController selectionHelper;
   /**
    * Shared by all holders of this delegate, so the automatic click happens at most once per
    * delegate instance, however often the row is rebound or recycled.
    */
   private boolean autoSelected;

   public SelectableItemDelegate(int position, Function2<? super Integer, ? super ListItem<?>, Unit> onClick) {
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.position = position;
      // Casts the wildcard-typed callback to the exact type stored; generics are erased, so the
      // invocation is unchanged.
      this.onClick = (Function2<Integer, ListItem<?>, Unit>)(Function2)onClick;
      SelectionExpansionController controller = new SelectionExpansionController();
      // Multiple selection is switched on before any view is attached to the controller.
      controller.setAllowMultiple(true);
      this.selectionHelper = controller;
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      SettingSectionBinding binding = SettingSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      return (RecyclerView.ViewHolder)(new SelectableItemDelegate.SelectableItemViewHolder(binding));
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      SelectableItemDelegate.SelectableItemViewHolder viewHolder = (SelectableItemDelegate.SelectableItemViewHolder)holder;
      RelativeLayout container = viewHolder.getBinding().rootLayout;
      Intrinsics.checkNotNullExpressionValue(container, "holder.binding.container");
      // The selection key is item.hashCode(); onHeaderClick toggles with the same key, so items
      // with equal hash codes share one selection state.
      this.selectionHelper.attachView((View)container, item.hashCode());
      // The adapter position given here is the one compared with the configured position for the
      // automatic click.
      viewHolder.bind((ListItem.HeaderItem)item, viewHolder.getAdapterPosition());
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      SelectableItemDelegate.SelectableItemViewHolder viewHolder = (SelectableItemDelegate.SelectableItemViewHolder)holder;
      // Does not call attachView again, so the container keeps whatever attachment the last full
      // bind made.
      viewHolder.bind((ListItem.HeaderItem)item, viewHolder.getAdapterPosition());
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   /**
    * Toggles the selection before calling the callback, so onClick runs after the selection state
    * has changed; index 0 is always passed, not the row's position.
    */
   private static final void onHeaderClick(SelectableItemDelegate delegate, ListItem.HeaderItem item, View view) {
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      Intrinsics.checkNotNullParameter(item, "$item");
      delegate.selectionHelper.toggle(item.hashCode());
      ((Function2)delegate.onClick).invoke(0, item);
   }

   public final class SelectableItemViewHolder extends RecyclerView.ViewHolder {
      private final SettingSectionBinding binding;

      public SelectableItemViewHolder(SettingSectionBinding binding) {
         super((View)binding.getRoot());
         this.binding = binding;
      }

      public final SettingSectionBinding getBinding() {
         return this.binding;
      }

      public final void bind(ListItem.HeaderItem item, int adapterPosition) {
         Intrinsics.checkNotNullParameter(item, "item");
         // getValue returns a function that is called on every bind, and its result is cast to
         // String.
         this.binding.title.setText((CharSequence)((String)item.getValue().invoke()));
         RelativeLayout container = this.binding.rootLayout;
         SelectableItemDelegate delegate = SelectableItemDelegate.this;
         // The listener is replaced on each bind, so it always captures the item the row currently
         // shows.
         container.setOnClickListener(view -> onHeaderClick(delegate, item, view));
         // Select the configured position automatically the first time it is bound
         if (!SelectableItemDelegate.this.autoSelected && SelectableItemDelegate.this.position == adapterPosition & AnyExtensionKt.isTablet$default(null, 1, null)) {
            // The flag is set before performClick, so a rebind caused from inside the click
            // handler sees it and does not click again.
            SelectableItemDelegate.this.autoSelected = true;
            // Runs the listener installed above, which toggles this item's selection and calls
            // onClick(0, item), just as a user tap would.
            this.binding.rootLayout.performClick();
         }

      }
   }
}
